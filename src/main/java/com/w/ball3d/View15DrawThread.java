package com.w.ball3d;

/** Draws the frames of GameView15 (level 16) through DrawThread's loop. */
public class View15DrawThread extends DrawThread {
	public View15DrawThread(GameView15 view) {
		super(view.getHolder(), view::onDraw);
	}
}

package com.w.ball3d;

/** Draws the frames of GameView5 (level 12) through DrawThread's loop. */
public class View5DrawThread extends DrawThread {
	public View5DrawThread(GameView5 view) {
		super(view.getHolder(), view::onDraw);
	}
}

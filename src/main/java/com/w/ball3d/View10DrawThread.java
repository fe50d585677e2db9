package com.w.ball3d;

/** Draws the frames of GameView10 (level 5) through DrawThread's loop. */
public class View10DrawThread extends DrawThread {
	public View10DrawThread(GameView10 view) {
		super(view.getHolder(), view::onDraw);
	}
}

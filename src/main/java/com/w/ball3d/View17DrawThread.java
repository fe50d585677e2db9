package com.w.ball3d;

/** Draws the frames of GameView17 (level 18) through DrawThread's loop. */
public class View17DrawThread extends DrawThread {
	public View17DrawThread(GameView17 view) {
		super(view.getHolder(), view::onDraw);
	}
}

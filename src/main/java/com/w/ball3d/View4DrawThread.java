package com.w.ball3d;

/** Draws the frames of GameView4 (level 11) through DrawThread's loop. */
public class View4DrawThread extends DrawThread {
	public View4DrawThread(GameView4 view) {
		super(view.getHolder(), view::onDraw);
	}
}

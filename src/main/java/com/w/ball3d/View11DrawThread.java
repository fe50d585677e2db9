package com.w.ball3d;

/** Draws the frames of GameView11 (level 6) through DrawThread's loop. */
public class View11DrawThread extends DrawThread {
	public View11DrawThread(GameView11 view) {
		super(view.getHolder(), view::onDraw);
	}
}

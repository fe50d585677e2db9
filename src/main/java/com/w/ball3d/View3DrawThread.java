package com.w.ball3d;

/** Draws the frames of GameView3 (level 10) through DrawThread's loop. */
public class View3DrawThread extends DrawThread {
	public View3DrawThread(GameView3 view) {
		super(view.getHolder(), view::onDraw);
	}
}

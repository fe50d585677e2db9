package com.w.ball3d;

/** Draws the frames of GameView12 (level 13) through DrawThread's loop. */
public class View12DrawThread extends DrawThread {
	public View12DrawThread(GameView12 view) {
		super(view.getHolder(), view::onDraw);
	}
}

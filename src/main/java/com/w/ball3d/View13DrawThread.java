package com.w.ball3d;

/** Draws the frames of GameView13 (level 14) through DrawThread's loop. */
public class View13DrawThread extends DrawThread {
	public View13DrawThread(GameView13 view) {
		super(view.getHolder(), view::onDraw);
	}
}

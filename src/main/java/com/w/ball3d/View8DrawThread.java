package com.w.ball3d;

/** Draws the frames of GameView8 (level 3) through DrawThread's loop. */
public class View8DrawThread extends DrawThread {
	public View8DrawThread(GameView8 view) {
		super(view.getHolder(), view::onDraw);
	}
}

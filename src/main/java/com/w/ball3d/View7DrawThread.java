package com.w.ball3d;

/** Draws the frames of GameView7 (level 2) through DrawThread's loop. */
public class View7DrawThread extends DrawThread {
	public View7DrawThread(GameView7 view) {
		super(view.getHolder(), view::onDraw);
	}
}

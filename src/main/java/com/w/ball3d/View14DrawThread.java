package com.w.ball3d;

/** Draws the frames of GameView14 (level 15) through DrawThread's loop. */
public class View14DrawThread extends DrawThread {
	public View14DrawThread(GameView14 view) {
		super(view.getHolder(), view::onDraw);
	}
}

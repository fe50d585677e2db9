package com.w.ball3d;

/** Draws the frames of GameView16 (level 17) through DrawThread's loop. */
public class View16DrawThread extends DrawThread {
	public View16DrawThread(GameView16 view) {
		super(view.getHolder(), view::onDraw);
	}
}

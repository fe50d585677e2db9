package com.w.ball3d;

/** Draws the frames of GameView2 (level 9) through DrawThread's loop. */
public class View2DrawThread extends DrawThread {
	public View2DrawThread(GameView2 view) {
		super(view.getHolder(), view::onDraw);
	}
}

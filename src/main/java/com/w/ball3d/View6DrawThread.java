package com.w.ball3d;

/** Draws the frames of GameView6 (which no level uses) through DrawThread's loop. */
public class View6DrawThread extends DrawThread {
	public View6DrawThread(GameView6 view) {
		super(view.getHolder(), view::onDraw);
	}
}

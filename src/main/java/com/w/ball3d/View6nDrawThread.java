package com.w.ball3d;

/** Draws the frames of GameView6n (level 1) through DrawThread's loop. */
public class View6nDrawThread extends DrawThread {
	public View6nDrawThread(GameView6n view) {
		super(view.getHolder(), view::onDraw);
	}
}

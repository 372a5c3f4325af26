package com.velvivo.magicmatcha3matchpuzzle;

/**
 * Asks the game view to redraw about 30 times a second while running. The game advances one
 * step in each AnimatedView.onDraw.
 */
public class GameThread extends Thread {
	private final AnimatedView view;
	volatile boolean running = true;

	public GameThread(AnimatedView view) {
		this.view = view;
	}

	@Override
	public void run() {
		while (running) {
			view.postInvalidate();
			try {
				sleep(33);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

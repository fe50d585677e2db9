/*
 * Runs the ball simulation for one game view on its own thread. Each pass reads the integer input
 * dx64/dy64 from the view, grows the velocity and moves the ball, then slides three moving holes
 * back and forth. It then resolves walls, barrier boxes br, holes hr and coins gr in that order.
 * Positions, hole offsets, coin flags and counters all live on the GameView3 instance, so that
 * object holds the state this loop writes. Work happens only while stop_flag is false and
 * ball64Gone is not set, and sounds go out on short-lived threads.
 */
package com.w.ball3d;

public class View3BallCtlThread extends Thread {
	/**
	 * Volatile so that a write from another thread is seen by the loop test in run. It is read
	 * once per pass, so the current pass completes before the thread exits.
	 */
	volatile boolean flag=true;
	GameView3 mgv;
    /**
     * Accumulated velocity in pixels per pass. It grows each pass with the input and is reset to
     * zero when a wall, a barrier or a hole stops movement on that axis.
     */
    double vx64 = 0;
    double vy64 = 0;
    boolean inR=false;
    boolean vCollision=false;
	/**
	 * These capture flags tell which hole took the ball on the latest pass; each hole branch sets
	 * its own flag to true.
	 */
	boolean intoHole64=false;
	boolean intoHole64_2=false;
	boolean intoHole64_3=false;
	boolean intoHole64_4=false;
	boolean intoHole64_5=false;
	boolean intoHole64_6=false;
	boolean intoHole84=false;
	ball3DActivity activity;
	private SoundPoolPlayerRec sound;
	/**
	 * Hands the sound id to a new thread so playShortResource runs off the simulation loop; every
	 * call starts a separate thread.
	 */
	public void playingThreadSPL(final int rawWavID,  final long wavDelay) {
	    Thread t = new Thread() {
	        public void run() {
	            	    sound.playShortResource(rawWavID);
	        }
	    };
	    t.start();
	}	
		
	public View3BallCtlThread(GameView3 gv) {
        this.mgv = gv;
        // The sound player is built from the view's activity, so mgv has to be assigned first.
        sound = new SoundPoolPlayerRec(mgv.activity);
    }
	public void run() {
        while (flag) {   
           
          if(mgv.stop_flag==false&&mgv.ball64Gone!=true)
        	  {  
			int dx64=mgv.dx64;
			int dy64=mgv.dy64;
			// Velocity grows by 0.04*d*disDensityTmp/3 per pass. With dx64=3 and disDensityTmp=3
			// that is 0.12 per pass, so after ten passes vx64 is about 1.2.
			vx64=vx64+0.04*dx64*mgv.disDensityTmp/3;
			vy64=vy64+0.04*dy64*mgv.disDensityTmp/3;
			// The int cast truncates toward zero. dx64=3 with vx64=1.2 gives a step of 4, and
			// dx64=-3 with vx64=-0.5 gives -3.
			dx64=(int)(dx64+vx64);
			dy64=(int)(dy64+vy64);
			mgv.ballX64=mgv.ballX64+dx64;
			mgv.ballY64=mgv.ballY64+dy64;
			// Hole 2 slides one pixel per pass and reverses at its limits, staying between the
			// wood border and maxWidthPixels/2-hole64W. With a width of 1080 and hole64W of 100 it
			// turns back at 440.
			mgv.hole2X64=mgv.hole2X64+mgv.hole2X64_step_value;
			if(mgv.hole2X64>=(mgv.maxWidthPixels/2-mgv.hole64W))mgv.hole2X64_step_value=-1;
			if(mgv.hole2X64<=(mgv.woodW*mgv.disDensity)) mgv.hole2X64_step_value=1;
			// Hole 3 does the same in the right half, from maxWidthPixels/2 plus the border to the
			// right border minus the hole width.
			mgv.hole3X64=mgv.hole3X64+mgv.hole3X64_step_value;
			if(mgv.hole3X64>=(mgv.maxWidthPixels-mgv.hole64W-mgv.woodW*mgv.disDensity))
				mgv.hole3X64_step_value=-1;
			if(mgv.hole3X64<=(mgv.maxWidthPixels/2+mgv.woodW*mgv.disDensity)) mgv.hole3X64_step_value=1;
			
			// Hole 6 moves vertically between holeY64+hole64H and maxHeightPixels/2-hole64H.
			mgv.hole6Y64=mgv.hole6Y64+mgv.hole6Y64_step_value;
			if(mgv.hole6Y64>=(mgv.maxHeightPixels/2-mgv.hole64H))mgv.hole6Y64_step_value=-1;
			if(mgv.hole6Y64<=(mgv.holeY64+mgv.hole64H)) mgv.hole6Y64_step_value=1;
		// If the step carried the ball past the wood border or the far edge less one ball, the X
		// step is undone and horizontal speed dropped. The ball stops at the wall instead of
		// bouncing.
		if ((mgv.ballX64 < (0.0f+mgv.woodW*mgv.disDensity+0))||
		(mgv.ballX64>mgv.getWidth() - mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity)) {
		mgv.ballX64=mgv.ballX64-dx64;
		vx64=0;
		}
		// Same rule on the vertical axis, using the view height.
		if ((mgv.ballY64<(0.0f+mgv.woodW*mgv.disDensity))||
		(mgv.ballY64>mgv.getHeight() - mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity)) {
		mgv.ballY64=mgv.ballY64-dy64;
		vy64=0;
		}
			// Barrier, hole and coin tests below use the ball's centre point, not its corner.
			double cx=mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity;
			double cy=mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity;
			
			// Each rectangle row holds left, right, top, bottom. Inside barrier br[0] only the
			// vertical step is undone, so the ball can still slide sideways along it.
			if(cx>=mgv.br[0][0]&&cx<=mgv.br[0][1]&&cy>=mgv.br[0][2]&&cy<=mgv.br[0][3]){
				mgv.ballY64=mgv.ballY64-dy64;
				vy64=0;
				}
		if(cx>=mgv.br[2][0]&&cx<=mgv.br[2][1]&&cy>=mgv.br[2][2]&&cy<=mgv.br[2][3]){
			// A centre less than half a ball minus 21*disDensity below the top edge counts as a
			// landing from above, and ballY64 becomes br[2][2] minus half the ball size. The
			// mirror rule near the bottom edge uses br[2][3].
			if(cy<mgv.br[2][2]+(mgv.ballSize64/2)*mgv.disDensity-21*mgv.disDensity){
					mgv.ballY64=(int)(mgv.br[2][2]-mgv.ballSize64*mgv.disDensity/2);
    				vy64=0;
		}
			else if(cy>mgv.br[2][3]-(mgv.ballSize64/2)*mgv.disDensity+21*mgv.disDensity)
	    	    {mgv.ballY64=(int)(mgv.br[2][3]-mgv.ballSize64*mgv.disDensity/2);
       			vy64=0;}
			else
	    	{
			// Any other hit on br[2] is treated as coming from a side; both branches undo the X
			// step and stop horizontal speed.
			if(Math.abs(cx-mgv.br[2][0])<=Math.abs(mgv.br[2][1]-cx)) {
            	 mgv.ballX64=mgv.ballX64-dx64;
				 vx64=0;
	   		}
			else{
	   			 mgv.ballX64=mgv.ballX64-dx64;
	   			 vx64=0;
	   		 }
			}
	    	}
		// Barrier br[3] uses the same top rule. Side hits count only when the centre lies within
		// half a ball of the left or right edge, and a centre deeper inside changes nothing on
		// this pass.
		if(cx>=mgv.br[3][0]&&cx<=mgv.br[3][1]&&cy>=mgv.br[3][2]&&cy<=mgv.br[3][3]){
			if(cy<mgv.br[3][2]+(mgv.ballSize64/2)*mgv.disDensity-21*mgv.disDensity){
					mgv.ballY64=(int)(mgv.br[3][2]-mgv.ballSize64*mgv.disDensity/2);
       				vy64=0;}
			
 			else if(cx<mgv.br[3][0]+(mgv.ballSize64/2)*mgv.disDensity)
	    	    {
				mgv.ballX64=mgv.ballX64-dx64;
       			vx64=0;}
			else if(cx>mgv.br[3][1]-(mgv.ballSize64/2)*mgv.disDensity)
	    	    {
				mgv.ballX64=mgv.ballX64-dx64;
       			vx64=0;}
			
	    	}
			
	// Holes are tested in a fixed order: hr[0], hr[1], moving holes 2 and 3, hr[4], then moving
	// hole 6. Only the first match counts, and it marks the ball gone, stops it and sets that
	// hole's flag.
	if(cx>=mgv.hr[0][0]&&cx<=mgv.hr[0][1]&&cy>=mgv.hr[0][2]&&cy<=mgv.hr[0][3])
	{mgv.ball64Gone=true;vx64=0;vy64=0;
		intoHole64=true;intoHole64_2=false;
		intoHole64_3=false;intoHole64_4=false;
		intoHole64_5=false;
		intoHole64_6=false;intoHole84=false;
	}
	else if(cx>=mgv.hr[1][0]&&cx<=mgv.hr[1][1]&&cy>=mgv.hr[1][2]&&cy<=mgv.hr[1][3])
	{mgv.ball64Gone=true;vx64=0;vy64=0;intoHole84=true;intoHole64=false;
		intoHole64_2=false;intoHole64_3=false;intoHole64_4=false;
		intoHole64_5=false;intoHole64_6=false;
		}
		else if(cx>=mgv.hole2X64&&cx<=(mgv.hole2X64+mgv.hole64W)&&cy>=mgv.hole2Y64&&cy<=(mgv.hole2Y64+mgv.hole64H)){
		mgv.ball64Gone=true;vx64=0;vy64=0;intoHole64=false;
		intoHole64_2=true;intoHole64_3=false;
		intoHole64_4=false;intoHole64_5=false;
		intoHole64_6=false;intoHole84=false;
		
		}
		else if(cx>=mgv.hole3X64&&cx<=(mgv.hole3X64+mgv.hole64W)&&cy>=mgv.hole3Y64&&cy<=(mgv.hole3Y64+mgv.hole64H)){
			mgv.ball64Gone=true;vx64=0;vy64=0;intoHole64=false;
			intoHole64_2=false;intoHole64_3=true;
			intoHole64_5=false;
			intoHole64_6=false;intoHole84=false;
			}
		
		else if(cx>=mgv.hr[4][0]&&cx<=mgv.hr[4][1]&&cy>=mgv.hr[4][2]&&cy<=mgv.hr[4][3])
		{mgv.ball64Gone=true;vx64=0;vy64=0;intoHole64=false;
			intoHole64_2=false;intoHole64_3=false;
			intoHole64_5=true;
			intoHole64_6=false;intoHole84=false;
			}
		else if(cx>=mgv.hole6X64&&cx<=(mgv.hole6X64+mgv.hole64W)&&cy>=mgv.hole6Y64&&cy<=(mgv.hole6Y64+mgv.hole64H)){
			mgv.ball64Gone=true;vx64=0;vy64=0;intoHole64=false;
			intoHole64_2=false;intoHole64_3=false;
			intoHole64_5=false;
			intoHole64_6=true;intoHole84=false;
			}
		else{
		// No hole matched, so the ball stays in play and the capture flags are cleared.
		mgv.ball64Gone=false;
		intoHole64=false;intoHole84=false;intoHole64_2=false;
		intoHole64_3=false;
		intoHole64_5=false;intoHole64_6=false;}
		// The else-if chain collects at most one coin per pass, and the pick flag makes each coin
		// count once. Reaching max_gold_cnt sets pass_flag and plays a second sound. Coins are
		// skipped on the pass the ball falls into a hole.
		if(mgv.ball64Gone==false&&mgv.pick_gold1_flag==false&& cx>=mgv.gr[0][0]&&cx<=mgv.gr[0][1]&&cy>=mgv.gr[0][2]&&cy<=mgv.gr[0][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold1_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold2_flag==false&& cx>=mgv.gr[1][0]&&cx<=mgv.gr[1][1]&&cy>=mgv.gr[1][2]&&cy<=mgv.gr[1][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold2_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold3_flag==false&& cx>=mgv.gr[2][0]&&cx<=mgv.gr[2][1]&&cy>=mgv.gr[2][2]&&cy<=mgv.gr[2][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold3_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold4_flag==false&& cx>=mgv.gr[3][0]&&cx<=mgv.gr[3][1]&&cy>=mgv.gr[3][2]&&cy<=mgv.gr[3][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold4_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold5_flag==false&& cx>=mgv.gr[4][0]&&cx<=mgv.gr[4][1]&&cy>=mgv.gr[4][2]&&cy<=mgv.gr[4][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold5_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold6_flag==false&& cx>=mgv.gr[5][0]&&cx<=mgv.gr[5][1]&&cy>=mgv.gr[5][2]&&cy<=mgv.gr[5][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold6_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold7_flag==false&& cx>=mgv.gr[6][0]&&cx<=mgv.gr[6][1]&&cy>=mgv.gr[6][2]&&cy<=mgv.gr[6][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold7_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold8_flag==false&& cx>=mgv.gr[7][0]&&cx<=mgv.gr[7][1]&&cy>=mgv.gr[7][2]&&cy<=mgv.gr[7][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold8_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold9_flag==false&& cx>=mgv.gr[8][0]&&cx<=mgv.gr[8][1]&&cy>=mgv.gr[8][2]&&cy<=mgv.gr[8][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold9_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone==false&&mgv.pick_gold10_flag==false&& cx>=mgv.gr[9][0]&&cx<=mgv.gr[9][1]&&cy>=mgv.gr[9][2]&&cy<=mgv.gr[9][3])
	      { mgv.gold_cnt++;
	      mgv.pick_gold10_flag=true;
	      playingThreadSPL(R.raw.coin03,50);
	      if(mgv.gold_cnt>=mgv.max_gold_cnt) {
			  mgv.pass_flag=true;
	    	  playingThreadSPL(R.raw.powerup08,50);
	      }
		  }
		else if(mgv.ball64Gone)
		  {
			// Reached only on the pass a hole took the ball. Later passes fail the guard at the
			// top while ball64Gone stays true, so this sound plays once per fall.
			playingThreadSPL(R.raw.falling2,50);
		  }

      // Paces the updates at one per 8 ms plus the time spent above. An exception here is printed
      // and the loop goes on.
      try{Thread.sleep(8);
      }
		 catch(Exception e){e.printStackTrace(); }
		
		}
      
	}
	}
	
	

	
}

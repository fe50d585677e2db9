/*
 * Runs the ball simulation for one level on a background thread and writes every result straight
 * back into the GameView17 it holds. Each tick reads the step values dx64/dy64, accelerates and
 * moves the ball, and slides three holes back and forth. It then tests the ball centre against the
 * hole rectangles and the coin rectangles, updating ball64Gone, gold_cnt, the pick flags and
 * pass_flag on the view. Sound effects go through playingThreadSPL, one short-lived thread each.
 * The loop runs while flag is true and does work only while the view's stop_flag and ball64Gone
 * are both false.
 */
package com.w.ball3d;

public class View17BallCtlThread extends Thread{
	/**
	 * Loop guard. It is volatile so that a false written by another thread ends run() at its next
	 * check.
	 */
	volatile boolean flag=true;	
	GameView17 mgv;
	ball3DActivity activity;
	/**
	 * The sound player is built from the view's activity, so mgv must already hold its activity
	 * when this thread is created.
	 */
	public View17BallCtlThread(GameView17 mgv){
		this.mgv=mgv;		
		sound=new SoundPoolPlayerRec(mgv.activity);
	}

	private SoundPoolPlayerRec sound;
	// plays a short sound on its own thread so the physics loop is not blocked
	public void playingThreadSPL(final int rawWavID ,long wavDelay){		
		Thread thread=new Thread(){
			@Override
			public void run(){				
				sound.playShortResource(rawWavID);
			}
		};
		thread.start();
	}
	/**
	 * Velocity carried between ticks. Each tick adds 0.04*step*disDensityTmp/3 to it, and it is
	 * reset to zero when the ball hits the bottom wall or falls.
	 */
	double vx64=0;
	double vy64=0;
	boolean inR=false;
	boolean vCollision=false;
	boolean intoHole64=false,intoHole64_2=false,intoHole64_3=false,intoHole64_4=false,intoHole64_5=false,intoHole64_6=false,intoHole84=false;
	@Override
	public void run() {
		while(flag) 
		{
			// Once ball64Gone is set, nothing below runs again until another thread clears it.
			// This is why the falling sound at the end plays once per fall.
			if(mgv.stop_flag==false&&mgv.ball64Gone==false){				
					int dxTmp=mgv.dx64;
					int dyTmp=mgv.dy64;
					// Worked example: dx64=3 and disDensityTmp=2 add 0.08 per tick. The step is
					// (int)(3+vx64), which stays 3 until vx64 reaches 1 after 13 ticks and then
					// becomes 4. The cast truncates toward zero, so negative steps are truncated
					// the same way.
					vx64=vx64+0.04*dxTmp*mgv.disDensityTmp/3;
					vy64=vy64+0.04*dyTmp*mgv.disDensityTmp/3;										
					dxTmp=(int)(dxTmp+vx64);
					dyTmp=(int)(dyTmp+vy64);	
					mgv.ballX64=mgv.ballX64+dxTmp;					
					mgv.ballY64=mgv.ballY64+dyTmp;	
					// move the sliding holes back and forth
					mgv.holeY64=mgv.holeY64+mgv.holeY64_step_value;					
					// Each moving hole advances one pixel per tick and reverses at its limits.
					// Holes 1 and 2 run between 0 and the screen height less the hole height and
					// the scaled wood frame. Hole 3 runs between 0 and the screen width less the
					// hole width.
					if(mgv.holeY64>=mgv.maxHeightPixels-mgv.hole64H-mgv.woodW*mgv.disDensity){						
						mgv.holeY64_step_value=-1;
					}
					if(mgv.holeY64<=0){
						mgv.holeY64_step_value=1;
					}
					mgv.hole2Y64=mgv.hole2Y64+mgv.hole2Y64_step_value;					
					if(mgv.hole2Y64>=mgv.maxHeightPixels-mgv.hole64H-mgv.woodW*mgv.disDensity){
						mgv.hole2Y64_step_value=-1;
					}
					if(mgv.hole2Y64<=0){
						mgv.hole2Y64_step_value=1;
					}
					mgv.hole3X64=mgv.hole3X64+mgv.hole3X64_step_value;					
					if(mgv.hole3X64>=mgv.maxWidthPixels-mgv.hole64W){
						mgv.hole3X64_step_value=-1;
					}
					if(mgv.hole3X64<=0){
						mgv.hole3X64_step_value=1;
					}					
					// Only the bottom edge acts as a wall here: the vertical step is undone and
					// vy64 is zeroed. Leaving by the left, right or top edge is handled below as a
					// fall.
					if(mgv.ballY64>(mgv.getHeight()-(mgv.ballSize64*mgv.disDensity)-mgv.woodW*mgv.disDensity)){
						mgv.ballY64=mgv.ballY64-dyTmp;						
						vy64=0;						
					}					
					// ball centre
					double aBallX=0;
					double aBallY=0;					
					// ballX64/ballY64 is the top-left corner, so adding half the scaled ball size
					// gives the centre used by every hole and coin test.
					aBallX=mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity;
					aBallY=mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity;					
					// leaving the screen counts as falling
					if(aBallX<0||aBallX>mgv.getWidth()||aBallY<0){
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
					}					
					// Each hr row is an inclusive rectangle {left, right, top, bottom}. The three
					// fixed holes are tried first, then the three moving ones, and the first match
					// wins.
					if(aBallX>=mgv.hr[0][0]&&aBallX<=mgv.hr[0][1]&&aBallY>=mgv.hr[0][2]&&aBallY<=mgv.hr[0][3]){																		
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;						
					}else if(aBallX>=mgv.hr[1][0]&&aBallX<=mgv.hr[1][1]&&aBallY>=mgv.hr[1][2]&&aBallY<=mgv.hr[1][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;						
					}else if(aBallX>=mgv.hr[2][0]&&aBallX<=mgv.hr[2][1]&&aBallY>=mgv.hr[2][2]&&aBallY<=mgv.hr[2][3]){
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
					}else if(aBallX>=mgv.holeX64&&aBallX<=(mgv.holeX64+mgv.hole64W)&&aBallY>=mgv.holeY64&&aBallY<=(mgv.holeY64+mgv.hole64H)){
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
					}else if(aBallX>=mgv.hole2X64&&aBallX<=(mgv.hole2X64+mgv.hole64W)&&aBallY>=mgv.hole2Y64&&aBallY<=(mgv.hole2Y64+mgv.hole64H)){
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
					}else if(aBallX>=mgv.hole3X64&&aBallX<=(mgv.hole3X64+mgv.hole64W)&&aBallY>=mgv.hole3Y64&&aBallY<=(mgv.hole3Y64+mgv.hole64H)){
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;						
					}
					// pick up a coin the ball is over, or play the falling sound
					if(mgv.ball64Gone==false&&mgv.pick_gold1_flag==false&&aBallX>=mgv.gr[0][0]&&aBallX<=mgv.gr[0][1]&&aBallY>=mgv.gr[0][2]&&aBallY<=mgv.gr[0][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold1_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold2_flag==false&&aBallX>=mgv.gr[1][0]&&aBallX<=mgv.gr[1][1]&&aBallY>=mgv.gr[1][2]&&aBallY<=mgv.gr[1][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold2_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold3_flag==false&&aBallX>=mgv.gr[2][0]&&aBallX<=mgv.gr[2][1]&&aBallY>=mgv.gr[2][2]&&aBallY<=mgv.gr[2][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold3_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold4_flag==false&&aBallX>=mgv.gr[3][0]&&aBallX<=mgv.gr[3][1]&&aBallY>=mgv.gr[3][2]&&aBallY<=mgv.gr[3][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold4_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold5_flag==false&&aBallX>=mgv.gr[4][0]&&aBallX<=mgv.gr[4][1]&&aBallY>=mgv.gr[4][2]&&aBallY<=mgv.gr[4][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold5_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold6_flag==false&&aBallX>=mgv.gr[5][0]&&aBallX<=mgv.gr[5][1]&&aBallY>=mgv.gr[5][2]&&aBallY<=mgv.gr[5][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold6_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold7_flag==false&&aBallX>=mgv.gr[6][0]&&aBallX<=mgv.gr[6][1]&&aBallY>=mgv.gr[6][2]&&aBallY<=mgv.gr[6][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold7_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold8_flag==false&&aBallX>=mgv.gr[7][0]&&aBallX<=mgv.gr[7][1]&&aBallY>=mgv.gr[7][2]&&aBallY<=mgv.gr[7][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold8_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==false&&mgv.pick_gold9_flag==false&&aBallX>=mgv.gr[8][0]&&aBallX<=mgv.gr[8][1]&&aBallY>=mgv.gr[8][2]&&aBallY<=mgv.gr[8][3]){										
						mgv.gold_cnt=mgv.gold_cnt+1;
						mgv.pick_gold9_flag=true;									
						playingThreadSPL(R.raw.coin03,50);
						if(mgv.gold_cnt>=mgv.max_gold_cnt){									
							mgv.pass_flag=true;
							playingThreadSPL(R.raw.powerup08,50);	
						}
					}else if(mgv.ball64Gone==true){						
						playingThreadSPL(R.raw.falling2,50);
					}					
					try 
					{
						// The 8 ms pause keeps the loop to at most about 125 updates a second. An
						// interrupt is printed and the loop carries on.
						Thread.sleep(8);
					}
					catch(Exception e) 
					{
						e.printStackTrace();
					}
			}					
		}	
	}
}

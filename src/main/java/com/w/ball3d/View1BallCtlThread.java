/*
 * Runs the ball simulation for one level on a background thread and writes every result straight
 * back into the GameView1 it holds. Each tick reads the step values dx64/dy64, accelerates and
 * moves the ball, and keeps it inside the wooden frame. It then pushes the ball back from block
 * rectangles in br and checks six hole rectangles in hr and the coin rectangles in gr against the
 * ball centre. A hole sets ball64Gone and one intoHole flag, while a coin raises gold_cnt and may
 * set pass_flag. Sound effects start through playingThreadSPL, one thread each.
 */
package com.w.ball3d;

public class View1BallCtlThread extends Thread{
	/**
	 * Loop guard. It is volatile so that a false written by another thread ends run() at its next
	 * check.
	 */
	volatile boolean flag=true;	
	GameView1 mgv;
	ball3DActivity activity;
	/**
	 * The sound player is built from the view's activity, so mgv must already hold its activity
	 * when this thread is created.
	 */
	public View1BallCtlThread(GameView1 mgv){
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
	 * Velocity carried between ticks. It is zeroed per axis when a wall or block stops that axis,
	 * and on both axes when the ball enters a hole.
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
			// Once ball64Gone is set, nothing below runs again until another thread clears it, so
			// the falling sound plays once per fall.
			if(mgv.stop_flag==false&&mgv.ball64Gone==false){				
					int dxTmp=mgv.dx64;
					int dyTmp=mgv.dy64;
					// Worked example: dx64=-2 and disDensityTmp=3 add -0.08 per tick. The step
					// (int)(-2+vx64) truncates toward zero, so it stays -2 until vx64 reaches -1
					// after 13 ticks.
					vx64=vx64+0.04*dxTmp*mgv.disDensityTmp/3;
					vy64=vy64+0.04*dyTmp*mgv.disDensityTmp/3;										
					dxTmp=(int)(dxTmp+vx64);
					dyTmp=(int)(dyTmp+vy64);	
					mgv.ballX64=mgv.ballX64+dxTmp;					
					mgv.ballY64=mgv.ballY64+dyTmp;					
					// keep the ball inside the wooden frame
					if(mgv.ballX64<(0+mgv.woodW*mgv.disDensity)){
						mgv.ballX64=mgv.ballX64-dxTmp;
						vx64=0;
					}
					else if(mgv.ballX64>(mgv.getWidth()-(mgv.ballSize64*mgv.disDensity)-mgv.woodW*mgv.disDensity)){
						mgv.ballX64=mgv.ballX64-dxTmp;
						vx64=0;
					}				
					if(mgv.ballY64<(0+mgv.woodW*mgv.disDensity)){
						mgv.ballY64=mgv.ballY64-dyTmp;
						vy64=0;
					}
					else if(mgv.ballY64>(mgv.getHeight()-(mgv.ballSize64*mgv.disDensity)-mgv.woodW*mgv.disDensity)){
						mgv.ballY64=mgv.ballY64-dyTmp;
						vy64=0;
					}					
					// ball centre
					double aBallX=0;
					double aBallY=0;					
					// Centre of the ball, from the top-left corner plus half the scaled size.
					// Every block, hole and coin test uses this point.
					aBallX=mgv.ballX64+(mgv.ballSize64/2)*mgv.disDensity;
					aBallY=mgv.ballY64+(mgv.ballSize64/2)*mgv.disDensity;					
					// blocks stop the ball
					if(aBallX>=mgv.br[0][0]&&aBallX<=mgv.br[0][1]&&aBallY>=mgv.br[0][2]&&aBallY<=mgv.br[0][3]){																											
							mgv.ballY64=mgv.ballY64-dyTmp;					
							vy64=0;						
					}					
					// For block 2, a centre within half a ball less 21 scaled pixels of the top
					// edge snaps the ball so its centre sits about on that edge, and the bottom
					// edge works the same way. Anything else undoes the horizontal step. Example:
					// with ballSize64=64 and disDensity=2, half a ball is 64 px and the band is
					// 64-42=22 px deep.
					if(aBallX>=mgv.br[2][0]&&aBallX<=mgv.br[2][1]&&aBallY>=mgv.br[2][2]&&aBallY<=mgv.br[2][3]){
						if(aBallY<(mgv.br[2][2]+((mgv.ballSize64/2)*mgv.disDensity))-21*mgv.disDensity){
							mgv.ballY64=(int)(mgv.br[2][2]-((mgv.ballSize64*mgv.disDensity)/2));
							vy64=0;
						}else if(aBallY>(mgv.br[2][3]-((mgv.ballSize64/2)*mgv.disDensity))+21*mgv.disDensity){
							mgv.ballY64=(int)(mgv.br[2][3]-((mgv.ballSize64*mgv.disDensity)/2));
							vy64=0;
						}else if(Math.abs(aBallX-mgv.br[2][0])<=Math.abs(mgv.br[2][1]-aBallX)){
							mgv.ballX64=mgv.ballX64-dxTmp;
							vx64=0;
						}else{
							mgv.ballX64=mgv.ballX64-dxTmp;
							vx64=0;
						}
					}
					// Block 3 snaps onto its top edge like block 2. After that it undoes the
					// horizontal step only when the centre is within half a ball of the left or
					// right edge; deeper inside and below the top band, no correction is made.
					if(aBallX>=mgv.br[3][0]&&aBallX<=mgv.br[3][1]&&aBallY>=mgv.br[3][2]&&aBallY<=mgv.br[3][3]){
						if(aBallY<(mgv.br[3][2]+((mgv.ballSize64/2)*mgv.disDensity))-21*mgv.disDensity){
							mgv.ballY64=(int)(mgv.br[3][2]-((mgv.ballSize64*mgv.disDensity)/2));
							vy64=0;
						}else if(aBallX<(mgv.br[3][0]+((mgv.ballSize64/2)*mgv.disDensity))){
							mgv.ballX64=mgv.ballX64-dxTmp;
							vx64=0;
						}else if(aBallX>(mgv.br[3][1]-((mgv.ballSize64/2)*mgv.disDensity))){
							mgv.ballX64=mgv.ballX64-dxTmp;
							vx64=0;
						}
					}					
					// Holes are tried in order from hr[0] to hr[5], and the first match wins. Each
					// match sets ball64Gone, zeroes both velocities and leaves one intoHole flag
					// true; hr[1] sets intoHole84.
					if(aBallX>=mgv.hr[0][0]&&aBallX<=mgv.hr[0][1]&&aBallY>=mgv.hr[0][2]&&aBallY<=mgv.hr[0][3]){																		
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole64=true;
						intoHole64_2 = false;
						intoHole64_3 = false;
						intoHole64_4 = false;
						intoHole64_5 = false;
						intoHole64_6 = false;
						intoHole84=false;
					}else if(aBallX>=mgv.hr[1][0]&&aBallX<=mgv.hr[1][1]&&aBallY>=mgv.hr[1][2]&&aBallY<=mgv.hr[1][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole84=true;
						intoHole64=false;
						intoHole64_2 = false;
						intoHole64_3 = false;
						intoHole64_4 = false;
						intoHole64_5 = false;
						intoHole64_6 = false;
					}else if(aBallX>=mgv.hr[2][0]&&aBallX<=mgv.hr[2][1]&&aBallY>=mgv.hr[2][2]&&aBallY<=mgv.hr[2][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole64=false;
						intoHole64_2=true;
						intoHole64_3 = false;
						intoHole64_4 = false;
						intoHole64_5 = false;
						intoHole64_6 = false;
						intoHole84 = false;	
					}else if(aBallX>=mgv.hr[3][0]&&aBallX<=mgv.hr[3][1]&&aBallY>=mgv.hr[3][2]&&aBallY<=mgv.hr[3][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole64=false;
						intoHole64_2=false;
						intoHole64_3 = true;
						intoHole64_5 = false;
						intoHole64_6 = false;
						intoHole84 = false;	
					}else if(aBallX>=mgv.hr[4][0]&&aBallX<=mgv.hr[4][1]&&aBallY>=mgv.hr[4][2]&&aBallY<=mgv.hr[4][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole64=false;
						intoHole64_2=false;
						intoHole64_3 = false;
						intoHole64_5 = true;
						intoHole64_6 = false;
						intoHole84 = false;	
					}else if(aBallX>=mgv.hr[5][0]&&aBallX<=mgv.hr[5][1]&&aBallY>=mgv.hr[5][2]&&aBallY<=mgv.hr[5][3]){						
						mgv.ball64Gone=true;
						vx64=0;
						vy64=0;
						intoHole64=false;
						intoHole64_2=false;
						intoHole64_3 = false;
						intoHole64_5 = false;
						intoHole64_6 = true;
						intoHole84 = false;	
					}else{
						mgv.ball64Gone=false;
						intoHole64=false;
						intoHole84 = false;
						intoHole64_2 = false;
						intoHole64_3 = false;
						intoHole64_5 = false;
						intoHole64_6 = false;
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
					}else if(mgv.ball64Gone==true){											
						playingThreadSPL(R.raw.falling2,50);
					}					
					try 
					{
						// The 8 ms pause keeps the loop to at most about 125 updates a second. An
						// interrupt is printed and the loop continues.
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

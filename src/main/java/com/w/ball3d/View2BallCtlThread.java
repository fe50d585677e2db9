/*
 * Runs a background loop that moves one ball across a GameView2, slides three moving holes back
 * and forth, and resolves the ball against walls, rectangular obstacles, holes and coins. All
 * shared state lives in fields of the GameView2 given to the constructor, and this thread reads
 * and writes them each step without locking. Velocity and the hole flags are kept in this class.
 * Each step accelerates and moves the ball, then pushes it back from the walls and obstacles, then
 * tests holes, then coins, and starts sounds on their own threads. Stepping pauses while stop_flag
 * or ball64Gone is set, and clearing flag ends the loop.
 */
package com.w.ball3d;

public class View2BallCtlThread extends Thread {
	/**
	 * Volatile so that clearing it from another thread is seen by run, which exits once the
	 * current pass finishes.
	 */
	volatile boolean flag=true;
	GameView2 mgv;
	/**
	 * Velocity builds up across steps from the view's dx64/dy64 and is set back to zero whenever a
	 * wall, an obstacle or a hole stops that axis.
	 */
	double vx64=0,vy64=0;  /*速度*/
	boolean inR=false;
	ball3DActivity activity;
	boolean vCollision=false;
	/**
	 * Record which hole the ball fell into. A hit sets its own flag and clears the others its
	 * branch lists.
	 */
	boolean  intoHole64=false,intoHole64_2=false,intoHole64_3=false,intoHole64_4=false,intoHole64_5=false,intoHole64_6=false,intoHole84=false;
  
	public View2BallCtlThread(GameView2 mgv){
     this.mgv=mgv;
     sound=new SoundPoolPlayerRec(mgv.activity);

	}
	private SoundPoolPlayerRec sound;
	/**
	 * Starts a new thread for each sound so the physics loop does not wait on playback.
	 */
	public void playingThreadSPL(final int rawWavID,  final long wavDelay){

		Thread thread=new Thread() {
			
			@Override
			
			public void run(){
		sound.playShortResource(rawWavID);

		           }



		};
   
		thread.start();
		          }	
	
	@Override
	public void run() {

	         while(flag){
	    	          if(mgv.stop_flag==false && mgv.ball64Gone==false){
	    	   int dx64=mgv.dx64;
				int dy64=mgv.dy64;
				// Acceleration grows with the current displacement, e.g. dx64=3 and
				// disDensityTmp=3 add 0.12 per step.
				vx64+=0.04*dx64*mgv.disDensityTmp/3;  
				vy64+=0.04*dy64*mgv.disDensityTmp/3; 
				// The compound assignment truncates back to int, so 3 + 0.12 still moves 3 pixels
				// until the velocity passes 1.
				dx64+=vx64;  
				dy64+=vy64;   
				mgv.ballX64=mgv.ballX64+dx64; 
				mgv.ballY64=mgv.ballY64+dy64; 
				/*活动陷阱坐标控制*/
				
				mgv.hole2X64=mgv.hole2X64+mgv.hole2X64_step_value;
				 // Moving hole 2 bounces one pixel per step between the left wood edge and the
				 // middle of the screen, less one hole width.
				 if(mgv.hole2X64>=(mgv.maxWidthPixels/2-mgv.hole64W))
					 mgv.hole2X64_step_value=-1;
				 if(mgv.hole2X64<=(mgv.woodW*mgv.disDensity))
					 mgv.hole2X64_step_value=+1;
				
				// Moving hole 3 bounces in the right half, between the middle plus the wood width
				// and the right wood edge less one hole width.
				mgv.hole3X64=mgv.hole3X64+mgv.hole3X64_step_value;
				 if(mgv.hole3X64>=(mgv.maxWidthPixels-mgv.hole64W-mgv.woodW*mgv.disDensity))
					 mgv.hole3X64_step_value=-1;
				 if(mgv.hole3X64<=(mgv.maxWidthPixels/2+mgv.woodW*mgv.disDensity))
					 mgv.hole3X64_step_value=+1;
				// Moving hole 6 bounces vertically, from one hole height below holeY64 down to
				// half the screen height less one hole height.
				mgv.hole6Y64=mgv.hole6Y64+mgv.hole6Y64_step_value;
				 if(mgv.hole6Y64>=(mgv.maxHeightPixels/2-mgv.hole64H))
					 mgv.hole6Y64_step_value=-1;
				 if(mgv.hole6Y64<=(mgv.holeY64+mgv.hole64H))
					 mgv.hole6Y64_step_value=+1;
				/*坐标限制*/   
				 if ((mgv.ballX64 < 0+mgv.woodW*mgv.disDensity)|| (mgv.ballX64 > (mgv.getWidth() - mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity))) {
					// Undoing this step's move on an axis keeps the ball inside the wood border on
					// that axis without touching the other axis.
					mgv.ballX64 -= dx64;
					vx64=0;

				}
				if ((mgv.ballY64 < 0+mgv.woodW*mgv.disDensity)|| (mgv.ballY64 > (mgv.getHeight() - mgv.ballSize64*mgv.disDensity-mgv.woodW*mgv.disDensity))) {
					mgv.ballY64 -= dy64;
					vy64=0;
				}
				/*障碍物控制*/
				
		
				double cx = mgv.ballX64+mgv.ballSize64/2*mgv.disDensity;
				// Obstacle, hole and coin tests all use the ball's centre point, not its corner.
				double cy = mgv.ballY64+mgv.ballSize64/2*mgv.disDensity;
				 /*type1*/
				 if(cx>=mgv.br[0][0] && cx<=mgv.br[0][1] && cy>=mgv.br[0][2] && cy<=mgv.br[0][3]){
					  // Inside this region, only vertical motion is cancelled, so the ball can
					  // still slide sideways.
					  mgv.ballY64-=dy64;
					  vy64=0;
				 }
				
				 /*type3*/
				 if(cx>=mgv.br[2][0] && cx<=mgv.br[2][1] && cy>=mgv.br[2][2] && cy<=mgv.br[2][3]){
																				    // A centre within the top band, half a ball less 21
																				    // density units deep, is snapped so that the centre
																				    // sits on the top edge. The bottom band works the
																				    // same way on the bottom edge.
																				    if(cy<(mgv.br[2][2]+mgv.ballSize64/2*mgv.disDensity-21*mgv.disDensity)) {
																				       	mgv.ballY64=(int) (mgv.br[2][2]-mgv.ballSize64*mgv.disDensity/2);
																				       	vy64=0; 	
				 																	   }
																							 else if(cy>(mgv.br[2][3]-mgv.ballSize64/2*mgv.disDensity+21*mgv.disDensity))
																							{ mgv.ballY64=(int) (mgv.br[2][3]-mgv.ballSize64*mgv.disDensity/2);
																							  vy64=0;
																							}
																							 else if(Math.abs(cx-mgv.br[2][0])<=Math.abs( mgv.br[2][1]-cx)){
																							 mgv.ballX64-=dx64;  
																							vx64=0; }	 									    
																		 				    		  else{					    	  		
																						mgv.ballX64-=dx64;  
																						vx64=0;     			    
				 						}
				}
				 /*type4*/
				 if(cx>=mgv.br[3][0] && cx<=mgv.br[3][1] && cy>=mgv.br[3][2] && cy<=mgv.br[3][3]){
				      // Same top snap as the region above. Left and right bands half a ball wide
				      // undo the horizontal move, and a centre in the middle below the top band is
				      // left alone.
				      if(cy<(mgv.br[3][2]+mgv.ballSize64/2*mgv.disDensity-21*mgv.disDensity))
				      {mgv.ballY64=(int) (mgv.br[3][2]-mgv.ballSize64*mgv.disDensity/2);
				       vy64=0; 	}
				      else if(cx<(mgv.br[3][0]+mgv.ballSize64/2*mgv.disDensity))
				      {mgv.ballX64-=dx64;
				       vx64=0;	 }
				      else if(cx>(mgv.br[3][1]-mgv.ballSize64/2*mgv.disDensity))
				      {mgv.ballX64-=dx64;	
				       vx64=0;	 }	}	
 
		                                              /*陷阱*/
				
				 if(cx>=mgv.hr[0][0] && cx<=mgv.hr[0][1] && cy>=mgv.hr[0][2] && cy<=mgv.hr[0][3]){						
				       // The else-if chain lets only the first matching hole in this order count:
				       // hr[0], hr[1], hole 2, hole 3, hr[4], hole 6.
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					   intoHole64=true;
					   intoHole64_2=false;intoHole64_3=false;intoHole64_4=false;
						intoHole64_5=false;intoHole64_6=false;intoHole84=false;
					
					     }
				
				
				 else if(cx>=mgv.hr[1][0] && cx<=mgv.hr[1][1] && cy>=mgv.hr[1][2] && cy<=mgv.hr[1][3]){						
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					   intoHole84=true;
						intoHole64=false;intoHole64_2=false;
						intoHole64_3=false;intoHole64_4=false;
						intoHole64_5=false;intoHole64_6=false;						
					     }	
				 
				 
				 else if(cx>=mgv.hole2X64 && cx<=mgv.hole2X64+mgv.hole64W && cy>=mgv.hole2Y64 && cy<=mgv.hole2Y64+mgv.hole64H){						
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					 intoHole64_2=true;
						intoHole64=false;intoHole84=false;
						intoHole64_3=false;intoHole64_4=false;
						intoHole64_5=false;intoHole64_6=false;
		
					     }	
				 else if(cx>=mgv.hole3X64 && cx<=mgv.hole3X64+mgv.hole64W && cy>=mgv.hole3Y64 && cy<=mgv.hole3Y64+mgv.hole64H){						
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					   intoHole64_3=true;
					   intoHole64=false;intoHole84=false;intoHole64_2=false;
						 intoHole64_5=false;intoHole64_6=false;					     
		
					     }	
				 else if(cx>=mgv.hr[4][0] && cx<=mgv.hr[4][1] && cy>=mgv.hr[4][2] && cy<=mgv.hr[4][3]){						
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					   intoHole64_5=true;intoHole64=false;
						 intoHole84=false;intoHole64_2=false;intoHole64_3=false;
						 intoHole64_6=false;
		
					     }	
				 else if(cx>=mgv.hole6X64 && cx<=mgv.hole6X64+mgv.hole64W && cy>=mgv.hole6Y64 && cy<=mgv.hole6Y64+mgv.hole64H){						
				       mgv.ball64Gone=true;
					   vx64=vy64=0;
					   intoHole64_6=true;
					   intoHole64=false;
						intoHole84=false;intoHole64_2=false;intoHole64_3=false; 
						intoHole64_5=false;	
					     }		
				 else {  mgv.ball64Gone=false;
				         intoHole64=false;  
				         intoHole84=false;						   
						 intoHole64_2=false;
						intoHole64_3=false;
						 intoHole64_5=false;intoHole64_6=false;			 }			
		
				/*触金币*/
				 
				 if(mgv.ball64Gone==false && mgv.pick_gold1_flag==false
				    && cx>=mgv.gr[0][0] && cx<=mgv.gr[0][1] && cy>=mgv.gr[0][2] && cy<=mgv.gr[0][3]){
				    	mgv.gold_cnt++; 
				    	mgv.pick_gold1_flag=true;
				    	
				    	playingThreadSPL(R.raw.coin03,50);
				    	// Reaching max_gold_cnt sets pass_flag and plays a second sound in the
				    	// same step.
				    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;
				    		   playingThreadSPL(R.raw.powerup08,50);
				    		}
				 }
				 
				 else if(mgv.ball64Gone==false && mgv.pick_gold2_flag==false
					    && cx>=mgv.gr[1][0] && cx<=mgv.gr[1][1] && cy>=mgv.gr[1][2] && cy<=mgv.gr[1][3]){
					    	mgv.gold_cnt++; 
					    	mgv.pick_gold2_flag=true;
				    		 playingThreadSPL(R.raw.coin03,50);

					    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;
				    		   playingThreadSPL(R.raw.powerup08,50);
				    		}
				 }
				 
				 else if(mgv.ball64Gone==false && mgv.pick_gold3_flag==false
					    && cx>=mgv.gr[2][0] && cx<=mgv.gr[2][1] && cy>=mgv.gr[2][2] && cy<=mgv.gr[2][3]){
					    	mgv.gold_cnt++; 
					    	mgv.pick_gold3_flag=true;
				    		 playingThreadSPL(R.raw.coin03,50);
					    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;
				    		 playingThreadSPL(R.raw.powerup08,50);
				    	}
				 }
				 
				 else if(mgv.ball64Gone==false && mgv.pick_gold4_flag==false
					    && cx>=mgv.gr[3][0] && cx<=mgv.gr[3][1] && cy>=mgv.gr[3][2] && cy<=mgv.gr[3][3]){
					    	mgv.gold_cnt++; 
					    	mgv.pick_gold4_flag=true;
				    		 playingThreadSPL(R.raw.coin03,50);
					    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;
				    		 playingThreadSPL(R.raw.powerup08,50);
				    	}
				 }
				 
				 else if(mgv.ball64Gone==false && mgv.pick_gold5_flag==false
					    && cx>=mgv.gr[4][0] && cx<=mgv.gr[4][1] && cy>=mgv.gr[4][2] && cy<=mgv.gr[4][3]){
					    	mgv.gold_cnt++; 
				 
					    	mgv.pick_gold5_flag=true;

				    		 playingThreadSPL(R.raw.coin03,50);

					    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;

				    		 playingThreadSPL(R.raw.powerup08,50);

				    	}
				}
				 
				 else if(mgv.ball64Gone==false && mgv.pick_gold6_flag==false
					    && cx>=mgv.gr[5][0] && cx<=mgv.gr[5][1] && cy>=mgv.gr[5][2] && cy<=mgv.gr[5][3]){
					    	mgv.gold_cnt++; 
					    	mgv.pick_gold6_flag=true;
				    		 playingThreadSPL(R.raw.coin03,50);

					    	if(mgv.gold_cnt>=mgv.max_gold_cnt)
				    		{  mgv.pass_flag=true;

				    		 playingThreadSPL(R.raw.powerup08,50);

				    	}
				 }
				 
				 else if (mgv.ball64Gone==true){				
					 playingThreadSPL(R.raw.falling2,50);
		
				}
			
				// The 8 ms pause sits inside the guarded block and spaces out the simulation
				// steps.
				try{Thread.sleep(8);}
				 catch(Exception e){
			    	e.printStackTrace();		    	
			    }
	         }
				
	         }
	}
}

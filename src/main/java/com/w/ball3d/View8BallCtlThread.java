/*
 * Moves seven balls and a sliding hole on a GameView8 in a background loop, settling contacts
 * between balls and hole entries, and plays sound effects as these happen. Positions, hole
 * geometry, the pick flags, the gold counter and the round-ending flag all live on the view and
 * are read and written here every step, while the per-ball velocities live only in this thread.
 * Each step runs in a fixed order: add the view's input to every velocity, slide the hole, move
 * and wrap the balls, compute centres, settle collisions pair by pair, test the two holes, then
 * pause 4 ms. The loop runs until the flag field is set false, and it steps only while the view is
 * neither stopped nor has its round ended.
 */
package com.w.ball3d;

/**
 * Holds only the velocity state for the balls; all positions and game flags belong to the view
 * given to the constructor. The wrapping code reads that view's getWidth and getHeight each step,
 * so those sizes decide where a ball that leaves the screen reappears.
 */
public class View8BallCtlThread extends Thread {

	ball3DActivity activity;
	/**
	 * Loop condition for run. Because the field is volatile, a false written from another thread
	 * is seen on the next pass and ends the loop. It is checked only at the top of each pass, so a
	 * step that is already running finishes first.
	 */
	volatile boolean flag = true;
	/**
	 * Velocity of the main ball in pixels per step. It grows by the view's input every step, is
	 * replaced by the pair average when the ball touches another, and is zeroed per axis on a wrap
	 * or when the main ball falls into the moving hole.
	 */
	double vx64 = 0;
	double vy64 = 0;

	/**
	 * Velocities of balls 2 to 7, one x/y pair each. They are kept the same way as the main
	 * ball's: grown by the same input every step, zeroed on the axis where that ball wraps, and
	 * replaced by the pair average on contact.
	 */
	double ball2vx64 = 0;
	double ball2vy64 = 0;
	double ball3vx64 = 0;
	double ball3vy64 = 0;
	double ball4vx64 = 0;
	double ball4vy64 = 0;
	double ball5vx64 = 0;
	double ball5vy64 = 0;
	double ball6vx64 = 0;
	double ball6vy64 = 0;
	double ball7vx64 = 0;
	double ball7vy64 = 0;

	boolean inR = false;
	boolean vCollision = false;
	/**
	 * Set true when the main ball drops into the moving hole and set false when the round ends
	 * another way. Together with the next field it records which hole ended the round.
	 */
	boolean intoHole64 = false;
	/**
	 * Set true when one of balls 2 to 7 drops into the red hole and so ends the round.
	 */
	boolean intoHole64_2 = false;
	boolean intoHole64_3 = false;
	boolean intoHole84 = false;
	/**
	 * View whose public fields hold every position, the hole geometry, the pick flags and the
	 * counters. This thread writes them directly, with no synchronisation.
	 */
	GameView8 mgv;
	/**
	 * Player built once from the view's activity. Every effect thread started by playingThreadSPL
	 * shares it.
	 */
	private SoundPoolPlayerRec sound ;
	/**
	 * The view's activity is read here at construction time, not when the thread starts, because
	 * it is handed straight to the sound player.
	 */
	public View8BallCtlThread(GameView8 mgv)
	{
		this.mgv = mgv;  
		sound = new SoundPoolPlayerRec(mgv.activity);
	}

	
	/**
	 * Plays a short sound on a new thread so the physics loop does not wait on the player. Each
	 * call starts its own thread, so the coin sound and the power-up sound fired in one step are
	 * played independently.
	 */
	public void playingThreadSPL(final int  rawWavID,final  long wavDelay) //wav delay
	{
		// Throwaway thread whose whole job is the one playShortResource call; it ends when that
		// call returns.
		Thread th = new Thread() {  
			  public void run() {  
				  sound.playShortResource(rawWavID);
		
			  }	  
			};
			th.start();
	}  	
	
	
	/**
	 * Each pass of the loop is one physics step followed by a short pause. Steps read the view's
	 * state as it stands at that moment and write back the new positions and flags.
	 */
	public void run() { 
		while (flag) {
			// Steps only while the view is not stopped and the round has not ended. Once
			// ball64Gone is set further down, later passes skip the whole body, including the
			// pause inside it, until the view clears the flag.
			if (!mgv.stop_flag && !mgv.ball64Gone)
  	         {				
				// Every ball takes the same per-step input from the view's dx64/dy64, so all seven
				// are pushed the same way by the same amount. These locals are overwritten below
				// with each ball's whole integer displacement for the step.
				int dx64 = mgv.dx64;
				int dy64 = mgv.dy64;
				int ball2dx64 = mgv.dx64;
				int ball2dy64 = mgv.dy64;	
				int ball3dx64 = mgv.dx64;
				int ball3dy64 = mgv.dy64;
				int ball4dx64 = mgv.dx64;
				int ball4dy64 = mgv.dy64;
				int ball5dx64 = mgv.dx64;
				int ball5dy64 = mgv.dy64;	
				int ball6dx64 = mgv.dx64;
				int ball6dy64 = mgv.dy64;
				int ball7dx64 = mgv.dx64;
				int ball7dy64 = mgv.dy64;
					
				// Velocity gain per step is input × 0.01 × disDensityTmp / 3. For example, dx64 =
				// 6 with disDensityTmp = 2 adds 6 × 0.01 × 2 / 3 = 0.04 to vx64 each step, so a
				// steady input speeds the balls up gradually.
				float vfac =  0.01f;
				vx64 = vx64 + dx64*vfac*mgv.disDensityTmp/3;
				vy64 = vy64 + dy64*vfac*mgv.disDensityTmp/3;		
				//ball2
				ball2vx64 = ball2vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball2vy64 = ball2vy64 + dy64*vfac*mgv.disDensityTmp/3;		
				//ball3
				ball3vx64 = ball3vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball3vy64 = ball3vy64 + dy64*vfac*mgv.disDensityTmp/3;	
				//ball4
				ball4vx64 = ball4vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball4vy64 = ball4vy64 + dy64*vfac*mgv.disDensityTmp/3;	
				//ball5
				ball5vx64 = ball5vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball5vy64 = ball5vy64 + dy64*vfac*mgv.disDensityTmp/3;	
				//ball6
				ball6vx64 = ball6vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball6vy64 = ball6vy64 + dy64*vfac*mgv.disDensityTmp/3;	
				//ball7
				ball7vx64 = ball7vx64 + dx64*vfac*mgv.disDensityTmp/3;
				ball7vy64 = ball7vy64 + dy64*vfac*mgv.disDensityTmp/3;								
				
				//hole64 x step	 	
		mgv.holeX64 =  mgv.holeX64 + mgv.holeX64_step_value;
		     // Right turnaround: once the hole's left edge reaches maxWidthPixels minus one and a
		     // half hole widths, it heads left. With maxWidthPixels 1080 and hole64W 100, it turns
		     // at 930.
		     if(mgv.holeX64 >= (mgv.maxWidthPixels - mgv.hole64W*1.5 )  )
		    	 mgv.holeX64_step_value = -1;
		  // Left turnaround at half a hole width, so with hole64W 100 the hole reverses at x 50.
		  // These two bounds keep it bouncing back and forth across the screen.
		  if(mgv.holeX64 <= (  mgv.hole64W/2 )  )
		   	 mgv.holeX64_step_value = 1;

		// The displacement for this step is the raw input plus the stored velocity, truncated
		// toward zero by the int cast. dx64 3 with vx64 1.7 gives 4; with vx64 −3.9 it gives 0.
		// The value is kept because a collision below undoes exactly this move.
		dx64 =(int) (dx64 + vx64); 
		dy64 =(int) (dy64 + vy64);	

			// Positions are whole pixels, so any fraction of velocity smaller than one pixel is
			// lost from the move but kept in the velocity for later steps.
			mgv.ballX64 = mgv.ballX64 + dx64;
			mgv.ballY64 = mgv.ballY64 + dy64;
		
		//ball2
		ball2dx64 =(int) (ball2dx64 + ball2vx64); 
		ball2dy64 =(int) (ball2dy64 + ball2vy64);	
			mgv.ball2X64 = mgv.ball2X64 + ball2dx64;
			mgv.ball2Y64 = mgv.ball2Y64 + ball2dy64;
		//ball3
		ball3dx64 =(int) (ball3dx64 + ball3vx64); 
		ball3dy64 =(int) (ball3dy64 + ball3vy64);	
			mgv.ball3X64 = mgv.ball3X64 + ball3dx64;
			mgv.ball3Y64 = mgv.ball3Y64 + ball3dy64;
		//ball4
		ball4dx64 =(int) (ball4dx64 + ball4vx64); 
		ball4dy64 =(int) (ball4dy64 + ball4vy64);	
			mgv.ball4X64 = mgv.ball4X64 + ball4dx64;
			mgv.ball4Y64 = mgv.ball4Y64 + ball4dy64;
		//ball5
		ball5dx64 =(int) (ball5dx64 + ball5vx64); 
		ball5dy64 =(int) (ball5dy64 + ball5vy64);	
			mgv.ball5X64 = mgv.ball5X64 + ball5dx64;
			mgv.ball5Y64 = mgv.ball5Y64 + ball5dy64;
		//ball6
		ball6dx64 =(int) (ball6dx64 + ball6vx64); 
		ball6dy64 =(int) (ball6dy64 + ball6vy64);	
			mgv.ball6X64 = mgv.ball6X64 + ball6dx64;
			mgv.ball6Y64 = mgv.ball6Y64 + ball6dy64;
		//ball7
		ball7dx64 =(int) (ball7dx64 + ball7vx64); 
		ball7dy64 =(int) (ball7dy64 + ball7vy64);	
			mgv.ball7X64 = mgv.ball7X64 + ball7dx64;
			mgv.ball7Y64 = mgv.ball7Y64 + ball7dy64;
				      
			// a ball leaving the screen wraps around to the opposite side and loses that speed component
    		if(mgv.ballX64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
				// A ball more than two scaled sizes past the left edge reappears one scaled size
				// past the right edge. With width 1080, ballSize64 32 and disDensity 2, the left
				// limit is −128 and the new x is 1144. That equals the right-side limit, and the
				// strict > test does not fire on equality, so the ball is not sent straight back.
				mgv.ballX64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				// Only the axis that was crossed loses its speed; the other axis keeps its
				// velocity.
				vx64 = 0 ;
			}else if (  mgv.ballX64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				// Past width plus one scaled size, the ball reappears at minus two scaled sizes.
				// That is exactly the left limit, and the strict < test does not fire on equality.
				mgv.ballX64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				vx64 = 0 ;
			}
			
			// The vertical wrap uses the same rule with the view's height. With height 1920 and
			// the sizes above, a ball crossing the top reappears at 1984 and one crossing the
			// bottom reappears at −128.
			if(mgv.ballY64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				mgv.ballY64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				vy64 = 0 ;
			}else if (  mgv.ballY64 > (int) (  mgv.getHeight()+ mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ballY64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				vy64 = 0 ;
			} 
    		//ball2
    		if(mgv.ball2X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     // Balls 2 to 7 wrap with the same limits as the main ball. Each zeroes only its
			     // own velocity on the axis it crossed.
			     mgv.ball2X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball2vx64 = 0 ;
			}else if (  mgv.ball2X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball2X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball2vx64 = 0 ;
			}
			
			if( mgv.ball2Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball2Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball2vy64 = 0 ;
			}else if (   mgv.ball2Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball2Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball2vy64 = 0 ;
			} 
    		//ball3
    		if(mgv.ball3X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     mgv.ball3X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball3vx64 = 0 ;
			}else if (  mgv.ball3X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball3X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball3vx64 = 0 ;
			}
			
			if( mgv.ball3Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball3Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball3vy64 = 0 ;
			}else if (   mgv.ball3Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball3Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball3vy64 = 0 ;
			} 
    		//ball4
    		if(mgv.ball4X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     mgv.ball4X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball4vx64 = 0 ;
			}else if (  mgv.ball4X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball4X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball4vx64 = 0 ;
			}
			
			if( mgv.ball4Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball4Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball4vy64 = 0 ;
			}else if (   mgv.ball4Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball4Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball4vy64 = 0 ;
			} 
    		//ball5
    		if(mgv.ball5X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     mgv.ball5X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball5vx64 = 0 ;
			}else if (  mgv.ball5X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball5X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball5vx64 = 0 ;
			}
			
			if( mgv.ball5Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball5Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball5vy64 = 0 ;
			}else if (   mgv.ball5Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball5Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball5vy64 = 0 ;
			} 
    		//ball6
    		if(mgv.ball6X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     mgv.ball6X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball6vx64 = 0 ;
			}else if (  mgv.ball6X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball6X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball6vx64 = 0 ;
			}
			
			if( mgv.ball6Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball6Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball6vy64 = 0 ;
			}else if (   mgv.ball6Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball6Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball6vy64 = 0 ;
			}
    		//ball7
    		if(mgv.ball7X64 <  (float)0-(float)mgv.ballSize64 * mgv.disDensity*2 )
			{
			     mgv.ball7X64 =(int) ( mgv.getWidth()+mgv.ballSize64 *mgv.disDensity );				
				ball7vx64 = 0 ;
			}else if (  mgv.ball7X64 > (  mgv.getWidth()+mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball7X64 =(int)  ( -mgv.ballSize64 * mgv.disDensity*2 );				
				ball7vx64 = 0 ;
			}
			
			if( mgv.ball7Y64 <  (float)0-(float) mgv.ballSize64 * mgv.disDensity*2 )
			{
				 mgv.ball7Y64 =(int) ( (int)mgv.getHeight() +  mgv.ballSize64 *mgv.disDensity ); 							
				ball7vy64 = 0 ;
			}else if (   mgv.ball7Y64 > (   mgv.getHeight() +mgv.ballSize64 *mgv.disDensity)){ 
				mgv.ball7Y64 =(int) (  -mgv.ballSize64 * mgv.disDensity*2 );							
				ball7vy64 = 0 ;
			} 						

	        // ball centres
	        double  cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball2
	        double  cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball3
	        double  cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball4
	        double  cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball5
	        double  cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball6
	        double  cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
		   //ball7
	        double  cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
	        double  cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
	            
	// collisions of the main ball with balls 2-7; on contact the faster ball steps back and both share the mean velocity
	if (!mgv.pick_goldRed_flag)
	{        
	if (!mgv.pick_gold1_flag )
	{	        
	 // Two balls touch when their centres are no farther apart than one scaled diameter. With a
	 // diameter of 64, centres 60 apart collide and centres 65 apart do not.
	 if( 	Math.sqrt( (cx-cx2)*(cx-cx2)+(cy-cy2)*(cy-cy2) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		// Comparing squared speeds orders the balls the same way as their speeds, without a square
		// root. On a tie the main ball is the one moved back.
		if( vx64*vx64+vy64*vy64  >= ball2vx64*ball2vx64 + ball2vy64*ball2vy64)
		  {
	   	// Undoing this step's displacement returns the faster ball to where it began the step,
	   	// pulling it out of the overlap. Its centre is recomputed so the remaining pair checks see
	   	// the new spot.
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	// Otherwise the other ball is the faster one, and only its move is undone.
	 	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
		mgv.ball2X64 = mgv.ball2X64-ball2dx64;
    	        cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            // Both balls leave with the mean velocity on each axis. vx64 4 and ball2vx64
	   	            // −2 both become 1; vy64 0 and ball2vy64 3 both become 1.5. The pair then
	   	            // moves together, as equal masses that stick would.
	   	            double vavg = (vx64+ball2vx64)/2;
	  	           double vavgy = (vy64+ball2vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball2vx64 = vx64;
	                ball2vy64 = vy64;		                   
	   } 
	 
	}       
	    
	   //ball3
	     if (  !mgv.pick_gold2_flag && Math.sqrt( (cx-cx3)*(cx-cx3)+(cy-cy3)*(cy-cy3) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		// The checks for balls 3 to 7 run one after another against the main ball's possibly
		// stepped-back centre and averaged velocity. When several balls touch at once, the order
		// of these blocks changes the result.
		if( vx64*vx64+vy64*vy64 >= ball3vx64*ball3vx64 + ball3vy64*ball3vy64)
		  {
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
		mgv.ball3X64 = mgv.ball3X64-ball3dx64;
   	        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            double vavg = (vx64+ball3vx64)/2;
	  	           double vavgy = (vy64+ball3vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball3vx64 = vx64;
	                ball3vy64 = vy64;		                   
	   }
	//ball4		
	     if (  !mgv.pick_gold3_flag && Math.sqrt( (cx-cx4)*(cx-cx4)+(cy-cy4)*(cy-cy4) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		if( vx64*vx64+vy64*vy64  >= ball4vx64*ball4vx64 + ball4vy64*ball4vy64)
		  {
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
		mgv.ball4X64 = mgv.ball4X64-ball4dx64;
   	        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            double vavg = (vx64+ball4vx64)/2;
	  	           double vavgy = (vy64+ball4vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball4vx64 = vx64;
	                ball4vy64 = vy64;		                   
	   } 	
	  
	//ball5		
	     if (  !mgv.pick_gold4_flag && Math.sqrt( (cx-cx5)*(cx-cx5)+(cy-cy5)*(cy-cy5) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		if( vx64*vx64+vy64*vy64  >= ball5vx64*ball5vx64 + ball5vy64*ball5vy64)
		  {
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
		mgv.ball5X64 = mgv.ball5X64-ball5dx64;
    	        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            double vavg = (vx64+ball5vx64)/2;
	  	           double vavgy = (vy64+ball5vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball5vx64 = vx64;
	                ball5vy64 = vy64;		                   
	   } 		
	//ball6		
	     if (  !mgv.pick_gold5_flag && Math.sqrt( (cx-cx6)*(cx-cx6)+(cy-cy6)*(cy-cy6) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		if( vx64*vx64+vy64*vy64  >= ball6vx64*ball6vx64 + ball6vy64*ball6vy64)
		  {
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
		mgv.ball6X64 = mgv.ball6X64-ball6dx64;
    	        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            double vavg = (vx64+ball6vx64)/2;
	  	           double vavgy = (vy64+ball6vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball6vx64 = vx64;
	                ball6vy64 = vy64;		                   
	   } 	
	//ball7		
	     if (  !mgv.pick_gold6_flag && Math.sqrt( (cx-cx7)*(cx-cx7)+(cy-cy7)*(cy-cy7) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		if( vx64*vx64+vy64*vy64  >= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
		  {
	   	mgv.ballY64 = mgv.ballY64-dy64;
	   	mgv.ballX64 = mgv.ballX64-dx64;
	         cx = mgv.ballX64 + mgv.ballSize64/2 * mgv.disDensity;
	         cy = mgv.ballY64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{
	 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
		mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            double vavg = (vx64+ball7vx64)/2;
	  	           double vavgy = (vy64+ball7vy64)/2;  	                             
	                  vx64 = vavg;
	                  vy64 = vavgy;
	                ball7vx64 = vx64;
	                ball7vy64 = vy64;		                   
	   } 		  
	}	

	//ball2 collisions
	if(!mgv.pick_gold1_flag)
	{
// Each pair among balls 2 to 7 is tested once, lower numbers first, with the same
// step-back-and-average rule. Both balls must still be uncollected.
if (!mgv.pick_gold2_flag)
	{    
  //ball3
	     if (  	Math.sqrt( (cx2-cx3)*(cx2-cx3)+(cy2-cy3)*(cy2-cy3) )   <= mgv.ballSize64*mgv.disDensity)
	   {

		if( 	 ball2vx64*ball2vx64 + ball2vy64*ball2vy64 >= 
			ball3vx64*ball3vx64 + ball3vy64*ball3vy64)
		  {
	   	//ball2
	   	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
    	mgv.ball2X64 = mgv.ball2X64-ball2dx64;
         cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
         cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }else{		  
	 	//ball3
	 	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
		mgv.ball3X64 = mgv.ball3X64-ball3dx64;
   	        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
	        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
	 	  }
	   	            // The average is written to ball 2 first, and ball 3 then copies ball 2's new
	   	            // values, so the pair ends with equal velocities.
	   	            double vavg = (ball2vx64+ball3vx64)/2;
	  	           double vavgy = (ball2vy64+ball3vy64)/2;  	                             
	                  ball2vx64 = vavg;
	                  ball2vy64 = vavgy;
	                ball3vx64 = ball2vx64;
	                ball3vy64 = ball2vy64;		                   
	   } 	
	         
}
	if (!mgv.pick_gold3_flag)
	{
	//ball4		
     if (  	Math.sqrt( (cx2-cx4)*(cx2-cx4)+(cy2-cy4)*(cy2-cy4) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball2vx64*ball2vx64 + ball2vy64*ball2vy64 >= 
		ball4vx64*ball4vx64 + ball4vy64*ball4vy64)
	  {
    	//ball2
    	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
	mgv.ball2X64 = mgv.ball2X64-ball2dx64;
        cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball4
 	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
	mgv.ball4X64 = mgv.ball4X64-ball4dx64;
    	        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball2vx64+ball4vx64)/2;
  	           double vavgy = (ball2vy64+ball4vy64)/2;  	                             
                  ball2vx64 = vavg;
                  ball2vy64 = vavgy;
                ball4vx64 = ball2vx64;
                ball4vy64 = ball2vy64;		                   
    } 	 
		
 }       
	    
	if (!mgv.pick_gold4_flag)
	{
	//ball5		
     if (  	Math.sqrt( (cx2-cx5)*(cx2-cx5)+(cy2-cy5)*(cy2-cy5) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball2vx64*ball2vx64 + ball2vy64*ball2vy64   >= ball5vx64*ball5vx64 + ball5vy64*ball5vy64)
	  {
    	//ball2
    	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
	mgv.ball2X64 = mgv.ball2X64-ball2dx64;
        cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball5
 	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
	mgv.ball5X64 = mgv.ball5X64-ball5dx64;
    	        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball2vx64+ball5vx64)/2;
  	           double vavgy = (ball2vy64+ball5vy64)/2;  	                             
                  ball2vx64 = vavg;
                  ball2vy64 = vavgy;
                ball5vx64 = ball2vx64;
                ball5vy64 = ball2vy64;		                   
  } 

 }       
	if (!mgv.pick_gold5_flag)
	{
	  
	//ball6		
     if (  	Math.sqrt( (cx2-cx6)*(cx2-cx6)+(cy2-cy6)*(cy2-cy6) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball2vx64*ball2vx64 + ball2vy64*ball2vy64  >= ball6vx64*ball6vx64 + ball6vy64*ball6vy64)
	  {
    	//ball2
    	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
	mgv.ball2X64 = mgv.ball2X64-ball2dx64;
        cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball6
 	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
	mgv.ball6X64 = mgv.ball6X64-ball6dx64;
    	        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball2vx64+ball6vx64)/2;
  	           double vavgy = (ball2vy64+ball6vy64)/2;  	                             
                  ball2vx64 = vavg;
                  ball2vy64 = vavgy;
                ball6vx64 = ball2vx64;
                ball6vy64 = ball2vy64;		                   
	 } 
 }       
	if (!mgv.pick_gold6_flag)
	{
	//ball7		
     if (  	Math.sqrt( (cx2-cx7)*(cx2-cx7)+(cy2-cy7)*(cy2-cy7) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball2vx64*ball2vx64 + ball2vy64*ball2vy64>= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
	  {
    	//ball2
    	mgv.ball2Y64 = mgv.ball2Y64-ball2dy64;
	mgv.ball2X64 = mgv.ball2X64-ball2dx64;
        cx2 = mgv.ball2X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy2 = mgv.ball2Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball7
 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
	mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball2vx64+ball7vx64)/2;
  	           double vavgy = (ball2vy64+ball7vy64)/2;  	                             
                  ball2vx64 = vavg;
                  ball2vy64 = vavgy;
                ball7vx64 = ball2vx64;
                ball7vy64 = ball2vy64;		                   
	} 	
 }       
	}                           

	//ball3 collisions
	if (!mgv.pick_gold2_flag)
	{
		// Ball 3 is paired with balls 4 to 7 only; its pair with ball 2 was handled above.
		if (!mgv.pick_gold3_flag)
		{
	  
	//ball4	
     if (  	Math.sqrt( (cx3-cx4)*(cx3-cx4)+(cy3-cy4)*(cy3-cy4) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball3vx64*ball3vx64 + ball3vy64*ball3vy64  >= ball4vx64*ball4vx64 + ball4vy64*ball4vy64)
	  {
    	//ball3
    	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
	mgv.ball3X64 = mgv.ball3X64-ball3dx64;
        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball4
 	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
	mgv.ball4X64 = mgv.ball4X64-ball4dx64;
    	        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball3vx64+ball4vx64)/2;
  	           double vavgy = (ball3vy64+ball4vy64)/2;  	                             
                  ball3vx64 = vavg;
                  ball3vy64 = vavgy;
                ball4vx64 = ball3vx64;
                ball4vy64 = ball3vy64;		                   
	  } 
 }       
	if (!mgv.pick_gold4_flag)
	{
	  //ball5		
     if (  	Math.sqrt( (cx3-cx5)*(cx3-cx5)+(cy3-cy5)*(cy3-cy5) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball3vx64*ball3vx64 + ball3vy64*ball3vy64   >= ball5vx64*ball5vx64 + ball5vy64*ball5vy64)
	  {
    	//ball3
    	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
	mgv.ball3X64 = mgv.ball3X64-ball3dx64;
        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball5
 	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
	mgv.ball5X64 = mgv.ball5X64-ball5dx64;
    	        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball3vx64+ball5vx64)/2;
  	           double vavgy = (ball3vy64+ball5vy64)/2;  	                             
                  ball3vx64 = vavg;
                  ball3vy64 = vavgy;
                ball5vx64 = ball3vx64;
                ball5vy64 = ball3vy64;		                   
	 }
 }       
	if (!mgv.pick_gold5_flag)
	{
	  //ball6		
     if (  	Math.sqrt( (cx3-cx6)*(cx3-cx6)+(cy3-cy6)*(cy3-cy6) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball3vx64*ball3vx64 + ball3vy64*ball3vy64  >= ball6vx64*ball6vx64 + ball6vy64*ball6vy64)
	  {
    	//ball3
    	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
	mgv.ball3X64 = mgv.ball3X64-ball3dx64;
        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball6
 	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
	mgv.ball6X64 = mgv.ball6X64-ball6dx64;
    	        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball3vx64+ball6vx64)/2;
  	           double vavgy = (ball3vy64+ball6vy64)/2;  	                             
                  ball3vx64 = vavg;
                  ball3vy64 = vavgy;
                ball6vx64 = ball3vx64;
                ball6vy64 = ball3vy64;		                   
	  } 	
 }       
	  
	if (!mgv.pick_gold6_flag)
	{
	//ball7		
     if (  	Math.sqrt( (cx3-cx7)*(cx3-cx7)+(cy3-cy7)*(cy3-cy7) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball3vx64*ball3vx64 + ball3vy64*ball3vy64   >= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
	  {
    	//ball3
    	mgv.ball3Y64 = mgv.ball3Y64-ball3dy64;
	mgv.ball3X64 = mgv.ball3X64-ball3dx64;
        cx3 = mgv.ball3X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy3 = mgv.ball3Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball7
 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
	mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball3vx64+ball7vx64)/2;
  	           double vavgy = (ball3vy64+ball7vy64)/2;  	                             
                  ball3vx64 = vavg;
                  ball3vy64 = vavgy;
                ball7vx64 = ball3vx64;
                ball7vy64 = ball3vy64;		                   
	  }			
 }       


	}                            		

	//ball4 collisions
	if (!mgv.pick_gold3_flag)
	{
		// Ball 4 pairs with balls 5 to 7, with both pick flags guarding each test as before.
		if (!mgv.pick_gold4_flag)
		{  
	//ball5		
     if (  	Math.sqrt( (cx4-cx5)*(cx4-cx5)+(cy4-cy5)*(cy4-cy5) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball4vx64*ball4vx64 + ball4vy64*ball4vy64  >= ball5vx64*ball5vx64 + ball5vy64*ball5vy64)
	  {
    	//ball4
    	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
	mgv.ball4X64 = mgv.ball4X64-ball4dx64;
        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball5
 	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
	mgv.ball5X64 = mgv.ball5X64-ball5dx64;
    	        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball4vx64+ball5vx64)/2;
  	           double vavgy = (ball4vy64+ball5vy64)/2;  	                             
                  ball4vx64 = vavg;
                  ball4vy64 = vavgy;
                ball5vx64 = ball4vx64;
                ball5vy64 = ball4vy64;		                   
	  }
	 
}       

	if (!mgv.pick_gold5_flag)
	{
	//ball6		
     if (  	Math.sqrt( (cx4-cx6)*(cx4-cx6)+(cy4-cy6)*(cy4-cy6) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball4vx64*ball4vx64 + ball4vy64*ball4vy64   >= ball6vx64*ball6vx64 + ball6vy64*ball6vy64)
	  {
    	//ball4
    	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
	mgv.ball4X64 = mgv.ball4X64-ball4dx64;
        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball6
 	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
	mgv.ball6X64 = mgv.ball6X64-ball6dx64;
    	        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball4vx64+ball6vx64)/2;
  	           double vavgy = (ball4vy64+ball6vy64)/2;  	                             
                  ball4vx64 = vavg;
                  ball4vy64 = vavgy;
                ball6vx64 = ball4vx64;
                ball6vy64 = ball4vy64;		                   
	  }     
 }       
	    
	if (!mgv.pick_gold6_flag)
	{	
	//ball7		
     if (  	Math.sqrt( (cx4-cx7)*(cx4-cx7)+(cy4-cy7)*(cy4-cy7) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball4vx64*ball4vx64 + ball4vy64*ball4vy64  >= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
	  {
    	//ball4
    	mgv.ball4Y64 = mgv.ball4Y64-ball4dy64;
	mgv.ball4X64 = mgv.ball4X64-ball4dx64;
        cx4 = mgv.ball4X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy4 = mgv.ball4Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball7
 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
	mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball4vx64+ball7vx64)/2;
  	           double vavgy = (ball4vy64+ball7vy64)/2;  	                             
                  ball4vx64 = vavg;
                  ball4vy64 = vavgy;
                ball7vx64 = ball4vx64;
                ball7vy64 = ball4vy64;		                   
	}
 }       
	}                           		

	//ball5 collisions
	if (!mgv.pick_gold4_flag)
	{
		// Ball 5 pairs with balls 6 and 7.
		if (!mgv.pick_gold5_flag)
		{  
		
	//ball6		
     if (  	Math.sqrt( (cx5-cx6)*(cx5-cx6)+(cy5-cy6)*(cy5-cy6) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball5vx64*ball5vx64 + ball5vy64*ball5vy64  >= ball6vx64*ball6vx64 + ball6vy64*ball6vy64)
	  {
    	//ball5
    	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
	mgv.ball5X64 = mgv.ball5X64-ball5dx64;
        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball6
 	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
	mgv.ball6X64 = mgv.ball6X64-ball6dx64;
    	        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball5vx64+ball6vx64)/2;
  	           double vavgy = (ball5vy64+ball6vy64)/2;  	                             
                  ball5vx64 = vavg;
                  ball5vy64 = vavgy;
                ball6vx64 = ball5vx64;
                ball6vy64 = ball5vy64;		                   
	} 	
 }       
	if (!mgv.pick_gold6_flag)
	{
		//ball7		
     if (  	Math.sqrt( (cx5-cx7)*(cx5-cx7)+(cy5-cy7)*(cy5-cy7) )   <= mgv.ballSize64*mgv.disDensity)
   {

	if( ball5vx64*ball5vx64 + ball5vy64*ball5vy64>= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
	  {
    	//ball5
    	mgv.ball5Y64 = mgv.ball5Y64-ball5dy64;
	mgv.ball5X64 = mgv.ball5X64-ball5dx64;
        cx5 = mgv.ball5X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy5 = mgv.ball5Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball7
 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
	mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball5vx64+ball7vx64)/2;
  	           double vavgy = (ball5vy64+ball7vy64)/2;  	                             
                  ball5vx64 = vavg;
                  ball5vy64 = vavgy;
                ball7vx64 = ball5vx64;
                ball7vy64 = ball5vy64;		                   
	} 	
 }       
	}                           		

	//ball6 to ball7
	if (!mgv.pick_gold5_flag)
		{
		if (!mgv.pick_gold6_flag)
		{ 
  // The last pair. A ball moved back in a later check is not re-tested this step against pairs
  // checked earlier.
  if (  	Math.sqrt( (cx6-cx7)*(cx6-cx7)+(cy6-cy7)*(cy6-cy7) )   <= mgv.ballSize64*mgv.disDensity)
   {
	if( ball6vx64*ball6vx64 + ball6vy64*ball6vy64 >= ball7vx64*ball7vx64 + ball7vy64*ball7vy64)
	  {
    	//ball6
    	mgv.ball6Y64 = mgv.ball6Y64-ball6dy64;
	mgv.ball6X64 = mgv.ball6X64-ball6dx64;
        cx6 = mgv.ball6X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy6 = mgv.ball6Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }else{		  
 	//ball7
 	mgv.ball7Y64 = mgv.ball7Y64-ball7dy64;
	mgv.ball7X64 = mgv.ball7X64-ball7dx64;
    	        cx7 = mgv.ball7X64 + mgv.ballSize64/2 * mgv.disDensity;
        cy7 = mgv.ball7Y64 + mgv.ballSize64/2 * mgv.disDensity;
 	  }
	   	            double vavg = (ball6vx64+ball7vx64)/2;
  	           double vavgy = (ball6vy64+ball7vy64)/2;  	                             
                  ball6vx64 = vavg;
                  ball6vy64 = vavgy;
                ball7vx64 = ball6vx64;
                ball7vy64 = ball6vy64;		                   
   }
			
}
	
}
	// main ball into hole64, or another ball into the red hole, ends the round
		if( !mgv.ball64Gone && !mgv.pick_goldRed_flag &&
			cx >=mgv.holeX64 && cx<= mgv.holeX64+mgv.hole64W
				&& cy >= mgv.holeY64 && cy <= mgv.holeY64 +mgv.hole64H)
			{
			         // The main ball's centre inside the moving hole's rectangle, edges included,
			         // ends the round. Setting ball64Gone makes the loop guard skip every later
			         // step.
			         mgv.ball64Gone = true;					
				vx64 = 0;
    	    		vy64 = 0;
 	    		// Records that the round ended through the moving hole rather than the red one.
 	    		intoHole64 = true;
 	    		intoHole64_2 = false;	
			}else if (  !mgv.ball64Gone && !mgv.pick_gold1_flag &&
						cx2 >=mgv.holeX64Red && cx2<= mgv.holeX64Red+mgv.hole64W
						&& cy2 >= mgv.holeY64Red && cy2 <= mgv.holeY64Red +mgv.hole64H){
				// Any uncollected ball 2 to 7 whose centre lands inside the red hole also ends the
				// round. The else-if chain stops at the first match, so one outcome is recorded
				// per step. Only this branch and the main-ball branch clear the main ball's
				// velocity.
				mgv.ball64Gone = true;					
				vx64 = 0;
		    	vy64 = 0;
		    	intoHole64 = false;
		    	intoHole64_2 = true;				
			}else if (!mgv.ball64Gone && !mgv.pick_gold2_flag && cx3 >=mgv.holeX64Red && cx3<= mgv.holeX64Red+mgv.hole64W
						&& cy3 >= mgv.holeY64Red && cy3 <= mgv.holeY64Red +mgv.hole64H){
				// Same red-hole ending for ball 3; the branches for balls 4 to 7 below repeat it
				// with their own centres and pick flags.
				mgv.ball64Gone = true;					
		    	intoHole64 = false;
		    	intoHole64_2 = true;
			}else if (!mgv.ball64Gone && !mgv.pick_gold3_flag && cx4 >=mgv.holeX64Red && cx4<= mgv.holeX64Red+mgv.hole64W
						&& cy4 >= mgv.holeY64Red && cy4 <= mgv.holeY64Red +mgv.hole64H){
				mgv.ball64Gone = true;					
		    	intoHole64 = false;
		    	intoHole64_2 = true;
			}else if (!mgv.ball64Gone && !mgv.pick_gold4_flag && cx5 >=mgv.holeX64Red && cx5<= mgv.holeX64Red+mgv.hole64W
						&& cy5 >= mgv.holeY64Red && cy5 <= mgv.holeY64Red +mgv.hole64H){
				mgv.ball64Gone = true;					
		    	intoHole64 = false;
		    	intoHole64_2 = true;
			}else if (!mgv.ball64Gone && !mgv.pick_gold5_flag && cx6 >=mgv.holeX64Red && cx6<= mgv.holeX64Red+mgv.hole64W
						&& cy6 >= mgv.holeY64Red && cy6 <= mgv.holeY64Red +mgv.hole64H){
				mgv.ball64Gone = true;					
		    	intoHole64 = false;
		    	intoHole64_2 = true;
			}else if (!mgv.ball64Gone && !mgv.pick_gold6_flag && cx7 >=mgv.holeX64Red && cx7<= mgv.holeX64Red+mgv.hole64W
						&& cy7 >= mgv.holeY64Red && cy7 <= mgv.holeY64Red +mgv.hole64H){
				mgv.ball64Gone = true;					
		    	intoHole64 = false;
		    	intoHole64_2 = true;
			}

			// main ball into the red hole, or another ball into hole64, scores a gold
			if( !mgv.ball64Gone && !mgv.pick_goldRed_flag &&
			cx >=mgv.holeX64Red && cx<= mgv.holeX64Red+mgv.hole64W
				&& cy >= mgv.holeY64Red && cy <= mgv.holeY64Red +mgv.hole64H)
			{
			        // The main ball scores by reaching the red hole, which is the reverse of the
			        // pairing in the chain above. Its pick flag stops it from scoring again and
			        // removes it from the collision tests.
			        mgv.pick_goldRed_flag = true;
			        // gold_cnt is shared with the view and is only ever increased here, by one per
			        // scoring ball per step.
			        mgv.gold_cnt = mgv.gold_cnt+1;
				playingThreadSPL(R.raw.coin03, 50);			
					// Reaching or passing max_gold_cnt sets pass_flag and plays a second sound
					// right after the coin. With max_gold_cnt 3, the third score triggers it.
					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}
 	    			
			}else if (  !mgv.ball64Gone && !mgv.pick_gold1_flag &&
						cx2 >=mgv.holeX64 && cx2<= mgv.holeX64+mgv.hole64W
						&& cy2 >= mgv.holeY64 && cy2 <= mgv.holeY64 +mgv.hole64H){
				 // Balls 2 to 7 score by reaching the moving hole instead. Each sets its own pick
				 // flag, so it scores at most once.
				 mgv.pick_gold1_flag = true;	
				mgv.gold_cnt = mgv.gold_cnt+1;
				playingThreadSPL(R.raw.coin03, 50);				
					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}					
			}else if (!mgv.ball64Gone && !mgv.pick_gold2_flag && cx3 >=mgv.holeX64 && cx3<= mgv.holeX64+mgv.hole64W
						&& cy3 >= mgv.holeY64 && cy3 <= mgv.holeY64 +mgv.hole64H){
				mgv.gold_cnt = mgv.gold_cnt+1;
				mgv.pick_gold2_flag = true;
				playingThreadSPL(R.raw.coin03, 50);			

					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}						
			}else if (!mgv.ball64Gone && !mgv.pick_gold3_flag && cx4 >=mgv.holeX64 && cx4<= mgv.holeX64+mgv.hole64W
						&& cy4 >= mgv.holeY64 && cy4 <= mgv.holeY64 +mgv.hole64H){
				mgv.gold_cnt = mgv.gold_cnt+1;
				mgv.pick_gold3_flag = true;
				playingThreadSPL(R.raw.coin03, 50);			

					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}										

			}else if (!mgv.ball64Gone && !mgv.pick_gold4_flag && cx5 >=mgv.holeX64 && cx5<= mgv.holeX64+mgv.hole64W
						&& cy5 >= mgv.holeY64 && cy5 <= mgv.holeY64 +mgv.hole64H){
				mgv.gold_cnt = mgv.gold_cnt+1;
				mgv.pick_gold4_flag = true;
				playingThreadSPL(R.raw.coin03, 50);			

					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}															
			}else if (!mgv.ball64Gone && !mgv.pick_gold5_flag && cx6 >=mgv.holeX64 && cx6<= mgv.holeX64+mgv.hole64W
						&& cy6 >= mgv.holeY64 && cy6 <= mgv.holeY64 +mgv.hole64H){
				mgv.gold_cnt = mgv.gold_cnt+1;
				mgv.pick_gold5_flag = true;
				playingThreadSPL(R.raw.coin03, 50);			

					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}									
			}else if (!mgv.ball64Gone && !mgv.pick_gold6_flag && cx7 >=mgv.holeX64 && cx7<= mgv.holeX64+mgv.hole64W
					&& cy7 >= mgv.holeY64 && cy7 <= mgv.holeY64 +mgv.hole64H){
				mgv.gold_cnt = mgv.gold_cnt+1;
				mgv.pick_gold6_flag = true;
				playingThreadSPL(R.raw.coin03, 50);				
					if (mgv.gold_cnt >= mgv.max_gold_cnt )
					{
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08, 50);		
					}												
			}else if(mgv.ball64Gone) { 
			playingThreadSPL(R.raw.falling2, 50);
		   }    
		        
	// A 4 ms pause sets the step rate, and with it the real-time scale of every per-step velocity
	// and hole speed above. An interruption is printed, and the loop carries on.
	try{
		
		    Thread.sleep(4 ); 
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
		}
}
	
	
		
}	 


}

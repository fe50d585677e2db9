/*
 * Runs the ball physics loop for GameView5 on its own thread. Each pass, while the view is not
 * stopped and the ball has not fallen, it turns the view's dx64/dy64 values into accumulated
 * velocity and moves the ball. It then slides the moving holes back and forth and resolves
 * collisions against the border and the br wall rectangles. Finally it tests the ball center
 * against each hole and the gr coin rectangles, writing the outcome into the view's shared fields
 * (ball64Gone, gold_cnt, pick flags, pass_flag). Sounds start on separate threads, and the loop
 * ends when flag is cleared.
 */
package com.w.ball3d;

public class View5BallCtlThread extends Thread {
	/**
	 * Condition of the run loop; volatile so a false written by another thread is seen and the
	 * loop exits after its current pass.
	 */
	volatile boolean flag = true;
	GameView5 mgv;
	ball3DActivity activity;
	/**
	 * Velocities build up over passes and return to 0 when a wall undoes movement on that axis or
	 * the ball falls into a hole.
	 */
	double vx64 = 0; //球64的X方向速度
	double vy64 = 0; //球64的Y方向速度
	boolean inR =false;
	boolean vCollision =false;
	/**
	 * The hole test sets the flag of the hole that was hit and clears the others it lists, so
	 * after a pass at most one is true.
	 */
	boolean intoHole64 = false; //64球是否掉下水井
	boolean intoHole64_2 = false; //64球是否掉下水井
	boolean intoHole64_3 = false; //64球是否掉下水井
	boolean intoHole64_4 = false; //64球是否掉下水井
	boolean intoHole64_5 = false; //64球是否掉下水井
	boolean intoHole64_6 = false; //64球是否掉下水井
	boolean intoHole84 = false; //84球是否掉下水井

	private SoundPoolPlayerRec  sound;
	
	/**
	 * Keeps the view whose fields the loop reads and writes, and builds the sound player from the
	 * view's activity.
	 */
	public View5BallCtlThread(GameView5 mgv){
		this.mgv = mgv;
		sound = new SoundPoolPlayerRec(mgv.activity);
	}

	/**
	 * Starts a new thread for each sound so the physics loop does not wait on the playback call.
	 */
	public void playingThreadSPL(final int sID, long wavDelay) {
		Thread st = new Thread() {
			@Override
			public void run() {
				sound.playShortResource(sID);
			}
		};
		st.start();
	}
	@Override
	public void run(){
		while(flag){
			if(!mgv.stop_flag&&!mgv.ball64Gone){//判断游戏是否处于暂停状态了或球64沉到水井下面去了
				//根据方向和速度移动球64
				int dx64 = mgv.dx64;
				int dy64 = mgv.dy64;
				vx64 = vx64 + 0.04 * dx64 * mgv.disDensityTmp/3;
				vy64 = vy64 + 0.04 * dy64 * mgv.disDensityTmp/3;
				// The step is direction plus velocity cast to int, which truncates toward zero: 2
				// + 0.08 gives 2, and -1 + -0.5 gives -1.
				dx64= (int) (dx64 + vx64);
				dy64= (int) (dy64 + vy64);
				
				mgv.ballX64 = mgv.ballX64 + dx64;
				mgv.ballY64 = mgv.ballY64 + dy64;
				//移动第二个井洞
				mgv.hole2X64 += mgv.hole2X64_step_value;
	            if(mgv.hole2X64>=(mgv.maxWidthPixels/2-mgv.hole64W)){
	            	//向左移动,设置步长
	            	mgv.hole2X64_step_value = -1;
	            }
	            if(mgv.hole2X64<=mgv.woodW*mgv.disDensity){
	            	//向右移动,设置步长
	            	mgv.hole2X64_step_value = 1;
	            }
				//移动第三个井洞
	            mgv.hole3X64 += mgv.hole3X64_step_value;
				// Keeps this hole in the right half: between the center plus the border width and
				// the right border minus the hole width.
				if(mgv.hole3X64>=mgv.maxWidthPixels-mgv.hole64W-mgv.woodW*mgv.disDensity){
	            	//向左移动,设置步长
	            	mgv.hole3X64_step_value = -1;
	            }
	            if(mgv.hole3X64<=mgv.maxWidthPixels/2+mgv.woodW*mgv.disDensity){
	            	//向右移动,设置步长
	            	mgv.hole3X64_step_value = 1;
	            }
	            //移动第六个井洞Y
	            mgv.hole6Y64 += mgv.hole6Y64_step_value;
	            // Keeps this hole's y in the upper half, between the top border and half the
	            // height minus the hole height.
	            if(mgv.hole6Y64>=(mgv.maxHeightPixels/2-mgv.hole64H)){ 
	            	//向上移动,设置步长
	            	mgv.hole6Y64_step_value = -1;
	            }
	            if(mgv.hole6Y64<=mgv.woodW*mgv.disDensity){
	            	//向下移动,设置步长
	            	mgv.hole6Y64_step_value = 1;
	            }
	            //移动第五个井洞X
	            mgv.hole5X64 += mgv.hole5X64_step_value;
				// Uses the same right-half range as the third hole.
				if(mgv.hole5X64>=mgv.maxWidthPixels-mgv.hole64W-mgv.woodW*mgv.disDensity){
	            	//向左移动,设置步长
	            	mgv.hole5X64_step_value = -1;
	            }
	            if(mgv.hole5X64<=mgv.maxWidthPixels/2+mgv.woodW*mgv.disDensity){
	            	//向右移动,设置步长
	            	mgv.hole5X64_step_value = 1;
	            }
	            //移动第一个井洞Y
	            mgv.holeY64 += mgv.holeY64_step_value;
	            // Keeps this hole's y in the upper half, between the top border and half the
	            // height minus the hole height.
	            if(mgv.holeY64>=mgv.maxHeightPixels/2-mgv.hole64H){ 
	            	//向上移动,设置步长
	            	mgv.holeY64_step_value = -1;
	            }
	            if(mgv.holeY64<=mgv.woodW*mgv.disDensity){
	            	//向下移动,设置步长
	            	mgv.holeY64_step_value = 1;
	            }
	            //移动84井洞
	            mgv.holeY84 += mgv.holeY84_step_value;
	            // Keeps the 84 hole's y within the top quarter of the height.
	            if(mgv.holeY84>=(mgv.maxHeightPixels/4-mgv.hole84H)){ 
	            	//向上移动,设置步长
	            	mgv.holeY84_step_value = -1;
	            }
	            if(mgv.holeY84<=mgv.woodW*mgv.disDensity){
	            	//向下移动,设置步长
	            	mgv.holeY84_step_value = 1;
	            }
				//判断球是否与墙壁碰撞
				if(mgv.ballX64<0+mgv.woodW*mgv.disDensity||mgv.ballX64>mgv.getWidth() - mgv.ballSize64 * mgv.disDensity - mgv.woodW*mgv.disDensity)
				{
					// Undoes only the x step and clears vx, so the ball stops at the side border
					// but can still slide along it in y. The check uses the top-left corner, so
					// the right limit subtracts the scaled ball size as well as the border.
					mgv.ballX64 = mgv.ballX64 - dx64;
					vx64 = 0;
				}
				if(mgv.ballY64<0+mgv.woodW*mgv.disDensity||mgv.ballY64> mgv.getHeight() - mgv.ballSize64 * mgv.disDensity - mgv.woodW*mgv.disDensity)
				{
					// Same for y: undoes the y step and clears vy, leaving x motion free.
					mgv.ballY64 = mgv.ballY64 - dy64;
					vy64 = 0;
				}
				//横向墙壁，左右
				double ballCenterX = mgv.ballX64 + (mgv.ballSize64/2 * mgv.disDensity);
				// The wall, hole and coin tests below all use the ball center (top-left plus half
				// the scaled ball size). Each br and gr row is read as x min, x max, y min, y max.
				double ballCenterY = mgv.ballY64 + (mgv.ballSize64/2 * mgv.disDensity);
				//1 向右横向墙壁-左
				if(ballCenterX >= mgv.br[0][0]&&ballCenterX <= mgv.br[0][1]
						&&ballCenterY>=mgv.br[0][2]&&ballCenterY<=mgv.br[0][3])
				{
					// Any overlap with this wall undoes only the y step, so the ball can still
					// move along it horizontally.
					mgv.ballY64 = mgv.ballY64 - dy64;
					vy64 = 0;	
				}
				//5 向右横向墙壁
				if(ballCenterX >= mgv.br[4][0]&&ballCenterX <= mgv.br[4][1]
						&&ballCenterY>=mgv.br[4][2]&&ballCenterY<=mgv.br[4][3])
				{
					// Near the right end the center is snapped onto the right edge and x motion
					// stops. With ballSize64 = 64 and disDensity = 1, the threshold is br[4][1] -
					// 32 + 21 = br[4][1] - 11. So a center in the last 11 px sets ballX64 to
					// br[4][1] - 32.
					if(ballCenterX>mgv.br[4][1] - mgv.ballSize64/2*mgv.disDensity+21.0f*mgv.disDensity){
						mgv.ballX64 = (int) (mgv.br[4][1] - mgv.ballSize64*mgv.disDensity/2.0f);
						vx64 = 0;
					}else{
						// Whichever horizontal edge is nearer, the outcome is the same: the y step
						// is undone and vy cleared.
						if(Math.abs((mgv.br[4][2] - ballCenterY)) <= Math.abs(ballCenterY - mgv.br[4][3]))
						{
							//上
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
						else
						{
							//下
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
					}
				}
				//6 向左横向墙壁-右
				if(ballCenterX >= mgv.br[5][0]&&ballCenterX <= mgv.br[5][1]
						&&ballCenterY>=mgv.br[5][2]&&ballCenterY<=mgv.br[5][3])
				{
					// Mirror of wall 5: a center within (half ball - 21) scaled pixels of the left
					// end is snapped onto the left edge and x motion stops.
					if(ballCenterX<mgv.br[5][0] + mgv.ballSize64/2*mgv.disDensity-21.0f*mgv.disDensity){
						mgv.ballX64 = (int) (mgv.br[5][0] - mgv.ballSize64*mgv.disDensity/2.0f);
						vx64=0;
					}else{
						if(Math.abs((mgv.br[5][2] - ballCenterY)) <= Math.abs(ballCenterY - mgv.br[5][3]))
						{
							//上
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
						else
						{
							//下
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
					}
				}
				//向左横向墙壁-左
				if(ballCenterX >= mgv.br[6][0]&&ballCenterX <= mgv.br[6][1]
						&&ballCenterY>=mgv.br[6][2]&&ballCenterY<=mgv.br[6][3])
				{
					// Same handling as wall 5: snap to the right edge near its end, otherwise
					// block vertical motion.
					if(ballCenterX>mgv.br[6][1] - mgv.ballSize64/2*mgv.disDensity+21.0f*mgv.disDensity){
						mgv.ballX64 = (int) (mgv.br[6][1] - mgv.ballSize64*mgv.disDensity/2.0f);
						vx64 = 0;
					}else{
						if(Math.abs((mgv.br[6][2] - ballCenterY)) <= Math.abs(ballCenterY - mgv.br[6][3]))
						{
							//上
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
						else
						{
							//下
							mgv.ballY64 = mgv.ballY64 - dy64;
							vy64 = 0;	
						}
					}
				}
				//2 垂直墙壁-上
				if(ballCenterX >= mgv.br[2][0]&&ballCenterX <= mgv.br[2][1]
						&&ballCenterY>=mgv.br[2][2]&&ballCenterY<=mgv.br[2][3])
				{
					// Near the top end the center is placed on the top edge and vertical motion
					// stops, using the same 21-pixel margin as the horizontal walls.
					if(ballCenterY<mgv.br[2][2] + mgv.ballSize64/2*mgv.disDensity-21.0f*mgv.disDensity){
						mgv.ballY64 = (int) (mgv.br[2][2] - mgv.ballSize64*mgv.disDensity/2.0f);
						vy64 = 0;	
					}
					else if(ballCenterY>mgv.br[2][3] - mgv.ballSize64/2*mgv.disDensity+21.0f*mgv.disDensity){
						// Near the bottom end the center is placed on the bottom edge.
						mgv.ballY64 = (int) (mgv.br[2][3] - mgv.ballSize64*mgv.disDensity/2.0f);
						vy64 = 0;	
						
					}else{
						// In the middle section, either side leads to the same result: the x step
						// is undone and vx cleared.
						if(Math.abs((ballCenterX - mgv.br[2][0])) <= Math.abs(mgv.br[2][1]-ballCenterX))
						{
							//左
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;						
						}
						else
						{
							//右
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;	
						}
					}
				}
				//3 垂直墙壁-左
				if(ballCenterX >= mgv.br[3][0]&&ballCenterX <= mgv.br[3][1]
						&&ballCenterY>=mgv.br[3][2]&&ballCenterY<=mgv.br[3][3])
				{
					// Near the top end the center is placed on the top edge. Further down, only a
					// center within half a ball of either side undoes the x step; a center between
					// those bands is left as is.
					if(ballCenterY<mgv.br[3][2] + mgv.ballSize64/2*mgv.disDensity-21.0f*mgv.disDensity){
						mgv.ballY64 = (int) (mgv.br[3][2] - mgv.ballSize64*mgv.disDensity/2.0f);
						vy64 = 0;	
					}else{
						if(ballCenterX<mgv.br[3][0] + mgv.ballSize64/2*mgv.disDensity){
							//左
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;	
						}
						else if(ballCenterX>mgv.br[3][1] - mgv.ballSize64/2*mgv.disDensity){
							//右
							mgv.ballX64 = mgv.ballX64 - dx64;
							vx64 = 0;	
						}
					}
				}
				
				
				//判断球64是否掉入井洞64中
				if(ballCenterX >= mgv.holeX64&&ballCenterX <= mgv.holeX64 + mgv.hole64W&&ballCenterY >= mgv.holeY64&&ballCenterY <= mgv.holeY64 + mgv.hole64H){
					// The holes are checked in a fixed order (first, 84, second, third, fifth,
					// sixth), and the first rectangle containing the center wins. Setting
					// ball64Gone makes the outer check skip all movement from the next pass on.
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole64 = true;
					intoHole64_2 = false;
					intoHole64_3 = false;
					intoHole64_4 = false;
					intoHole64_5 = false;
					intoHole64_6 = false;
					intoHole84 = false;
				}
				//判断球64是否掉入井洞84中
				else if(ballCenterX >= mgv.holeX84&&ballCenterX <= mgv.holeX84 + mgv.hole84W&&ballCenterY >= mgv.holeY84&&ballCenterY <= mgv.holeY84 + mgv.hole84H){
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole84 = true;
					intoHole64 = false;
					intoHole64_2 = false;
					intoHole64_3 = false;
					intoHole64_4 = false;
					intoHole64_5 = false;
					intoHole64_6 = false;
				}
				//判断球64是否掉入井洞64_2中
				else if(ballCenterX >= mgv.hole2X64&&ballCenterX <= mgv.hole2X64 + mgv.hole64W&&ballCenterY >= mgv.hole2Y64&&ballCenterY <= mgv.hole2Y64 + mgv.hole64H){
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole64 = false;
					intoHole64_2 = true;
					intoHole64_3 = false;
					intoHole64_4 = false;
					intoHole64_5 = false;
					intoHole64_6 = false;
					intoHole84 = false;
				}
				//判断球64是否掉入井洞64_3中
				else if(ballCenterX >= mgv.hole3X64&&ballCenterX <= mgv.hole3X64 + mgv.hole64W&&ballCenterY >= mgv.hole3Y64&&ballCenterY <= mgv.hole3Y64 + mgv.hole64H){
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole64 = false;
					intoHole64_2 = false;
					intoHole64_3 = true;
					intoHole64_5 = false;
					intoHole64_6 = false;
					intoHole84 = false;
				}
				//判断球64是否掉入井洞64_5中
				else if(ballCenterX >= mgv.hole5X64&&ballCenterX <= mgv.hole5X64 + mgv.hole64W&&ballCenterY >= mgv.hole5Y64&&ballCenterY <= mgv.hole5Y64 + mgv.hole64H){
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole64 = false;
					intoHole64_2 = false;
					intoHole64_3 = false;
					intoHole64_5 = true;
					intoHole64_6 = false;
					intoHole84 = false;
				}
				//判断球64是否掉入井洞64_6中
				else if(ballCenterX >= mgv.hole6X64&&ballCenterX <= mgv.hole6X64 + mgv.hole64W&&ballCenterY >= mgv.hole6Y64&&ballCenterY <= mgv.hole6Y64 + mgv.hole64H){
					mgv.ball64Gone = true;
					vx64 = 0;
					vy64 = 0;
					intoHole64 = false;
					intoHole64_2 = false;
					intoHole64_3 = false;
					intoHole64_5 = false;
					intoHole64_6 = true;
					intoHole84 = false;
				}else{//没有掉到井下去
					// No hole contains the center, so ball64Gone is cleared and the listed hole
					// flags are reset.
					mgv.ball64Gone = false;
					intoHole64 = false;
					intoHole84 = false;
					intoHole64_2 = false;
					intoHole64_3 = false;
					intoHole64_5 = false;
					intoHole64_6 = false;
				}
				//判断金币是否被捡到
				if(!mgv.ball64Gone && !mgv.pick_gold1_flag && ballCenterX >= mgv.gr[0][0]&&ballCenterX <= mgv.gr[0][1]&&ballCenterY >= mgv.gr[0][2]&&ballCenterY <= mgv.gr[0][3]){
					// Each coin has a pick flag so it counts once. Because of the else-if chain,
					// at most one coin is collected per pass, and only if the ball did not fall
					// this pass. Reaching max_gold_cnt sets pass_flag and plays a second sound;
					// with a maximum of 10, the tenth coin triggers both.
					mgv.gold_cnt++;
					mgv.pick_gold1_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);

					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold2_flag && ballCenterX >= mgv.gr[1][0]&&ballCenterX <= mgv.gr[1][1]&&ballCenterY >= mgv.gr[1][2]&&ballCenterY <= mgv.gr[1][3]){
					mgv.gold_cnt++;
					mgv.pick_gold2_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold3_flag && ballCenterX >= mgv.gr[2][0]&&ballCenterX <= mgv.gr[2][1]&&ballCenterY >= mgv.gr[2][2]&&ballCenterY <= mgv.gr[2][3]){
					mgv.gold_cnt++;
					mgv.pick_gold3_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold4_flag && ballCenterX >= mgv.gr[3][0]&&ballCenterX <= mgv.gr[3][1]&&ballCenterY >= mgv.gr[3][2]&&ballCenterY <= mgv.gr[3][3]){
					mgv.gold_cnt++;
					mgv.pick_gold4_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold5_flag && ballCenterX >= mgv.gr[4][0]&&ballCenterX <= mgv.gr[4][1]&&ballCenterY >= mgv.gr[4][2]&&ballCenterY <= mgv.gr[4][3]){
					mgv.gold_cnt++;
					mgv.pick_gold5_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold6_flag && ballCenterX >= mgv.gr[5][0]&&ballCenterX <= mgv.gr[5][1]&&ballCenterY >= mgv.gr[5][2]&&ballCenterY <= mgv.gr[5][3]){
					mgv.gold_cnt++;
					mgv.pick_gold6_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold7_flag && ballCenterX >= mgv.gr[6][0]&&ballCenterX <= mgv.gr[6][1]&&ballCenterY >= mgv.gr[6][2]&&ballCenterY <= mgv.gr[6][3]){
					mgv.gold_cnt++;
					mgv.pick_gold7_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold8_flag && ballCenterX >= mgv.gr[7][0]&&ballCenterX <= mgv.gr[7][1]&&ballCenterY >= mgv.gr[7][2]&&ballCenterY <= mgv.gr[7][3]){
					mgv.gold_cnt++;
					mgv.pick_gold8_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold9_flag && ballCenterX >= mgv.gr[8][0]&&ballCenterX <= mgv.gr[8][1]&&ballCenterY >= mgv.gr[8][2]&&ballCenterY <= mgv.gr[8][3]){
					mgv.gold_cnt++;
					mgv.pick_gold9_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}else if(!mgv.ball64Gone && !mgv.pick_gold10_flag && ballCenterX >= mgv.gr[9][0]&&ballCenterX <= mgv.gr[9][1]&&ballCenterY >= mgv.gr[9][2]&&ballCenterY <= mgv.gr[9][3]){
					mgv.gold_cnt++;
					mgv.pick_gold10_flag = true;
					playingThreadSPL(R.raw.coin03, 50);
					if(mgv.gold_cnt>=mgv.max_gold_cnt){
						mgv.pass_flag = true;
						playingThreadSPL(R.raw.powerup08,50);
					}
				}
				else if(mgv.ball64Gone)
				{
					// Reached only in the pass where ball64Gone was set, since later passes skip
					// the body, so the fall sound plays once per fall.
					playingThreadSPL(R.raw.falling2, 50);

				}
				//休眠
				try{
					// The 8 ms pause sets the pace of ball movement, hole sliding and velocity
					// growth.
					Thread.sleep(8);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}

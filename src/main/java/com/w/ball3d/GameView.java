/*
 * Draws a maze table with one big ball, four black holes, up to three coins and wooden walls, all
 * sized from the screen's pixel height and density. Wall, hole and coin bounds are also kept as
 * {left, right, top, bottom} rows in br, hr and gr, while drawing uses the separate x/y fields.
 * onDraw reads ball64Gone, pass_flag and bgt's hole flags, turns them into stop_flag and
 * fail_flag, and on a later frame resets the ball and opens the result dialog once. surfaceCreated
 * paints a first frame and starts the two threads and looping music, and surfaceDestroyed clears
 * the threads' flags and releases the player.
 */
package com.w.ball3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameView extends SurfaceView implements SurfaceHolder.Callback
{	
	ball3DActivity activity;
	Paint paint;
	Paint holePaint;
	ViewBallCtlThread bgt;
	ViewDrawThread gvdt;
  
	int curMaxGameLevel;
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;
	MediaPlayer mpBack;
	
	//background images
	Bitmap tableBM;
	Bitmap tableBorderHR1;
	Bitmap tableBorderVR1;
	Bitmap tableBorderVR2;
	Bitmap tableBorderVR3;

	
	//moving element images
	Bitmap ballBM;
	Bitmap ballBM32;
	Bitmap ballBM64;
	
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Screen height in dp divided by 640, and wratio is computed the same way; for example, 1280
	 * px at density 2 gives 640 dp and a ratio of 1.
	 */
	float hratio = maxHeightPixels/disDensityTmp/640;
	float wratio = maxHeightPixels/disDensityTmp/640;
	/**
	 * Scale from dp sizes to pixels used by every size below; for example, a 1080 px height at
	 * density 2.625 is about 411 dp, so the ratio is about 0.643 and disDensity is about 1.69.
	 */
	float disDensity = disDensityTmp * wratio;
	int woodW = 28;
	int ballSize64 = 53;
	int ballSize32 = 32;
	int ballSize = 32;
	int dLength = 2;
	int dLength32 = 8;
	int dLength64 = 3;
	//初始座标
	int ballX = 100; 
	int ballY = 80;
	
	int ballX32 = 300;
	int ballY32 = 300;
 
	/**
	 * Start at the bottom-left corner inside the borders: x is one border width in, and y is the
	 * screen height minus the ball and the bottom border.
	 */
	int ballX64 = (int)(woodW * disDensity);
	int ballY64 = (int)(maxHeightPixels - ballSize64 * disDensity - woodW * disDensity);
	
	/**
	 * Restart position copied back into ballX64/ballY64 after a failure or a pass.
	 */
	int ballX64Org = (int)(woodW * disDensity);
	int ballY64Org = (int)(maxHeightPixels - ballSize64 * disDensity - woodW * disDensity);
	boolean ball64Gone = false;
	//判断游戏是否结束的标志，初始为false
	boolean stop_flag=false;
	//是否是游戏失败的标志
	boolean fail_flag=false;
	//是否己点击过一次，弹出过窗口
	boolean dialog_on=false;

	/**
	 * Each coin is drawn only while its flag is false.
	 */
	boolean pick_gold1_flag = false;
	boolean pick_gold2_flag = false;
	boolean pick_gold3_flag = false;
	
	//判断是否己过关
	boolean pass_flag = false;
	//每次X轴，Y轴的变化量，初始为2	
	int dx=2;
	int dy=2;
	
	int dx32=2;
	int dy32=2;
 
	int dx64=2;
	int dy64=2;

	int max_gold_cnt=3;
	int gold_cnt=0;
	//木板及边框的座标初始值,长和高
	double[][] br={
			//横向
			{
				0,
				maxWidthPixels/2,
				maxHeightPixels/2 - ballSize64 *disDensity/2,
				maxHeightPixels/2 + woodW *disDensity + ballSize64 *disDensity/2
			},
			//纵向
			{
				maxWidthPixels*3/4 - ballSize64 *disDensity/2,
				maxWidthPixels*3/4 + woodW *disDensity + ballSize64 *disDensity/2,
				maxHeightPixels/3 - ballSize64 *disDensity/2,
				maxHeightPixels*5/6 + ballSize64 *disDensity/2		
			},			
			{
				maxWidthPixels/2 - ballSize64 *disDensity/2,
				maxWidthPixels/2 + woodW *disDensity + ballSize64 *disDensity/2,
				maxHeightPixels/3 - ballSize64 *disDensity/2,
				maxHeightPixels*5/6 + ballSize64 *disDensity/2
			},
			{
				maxWidthPixels/4 - ballSize64 *disDensity/2,
				maxWidthPixels/4 + woodW *disDensity + ballSize64 *disDensity/2,
				maxHeightPixels*5/6 - ballSize64 *disDensity/2,
				maxHeightPixels + ballSize64 *disDensity/2				
			}
	};
	
	//加载位图
	//四边边框
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.h_long4);
	/**
	 * Border strips run the full width or height and are woodW dp thick; the constructor nulls the
	 * unscaled Tmp sources.
	 */
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);

	//黑洞64*64
	Bitmap hole64Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_64);
	/**
	 * Hole images keep their source aspect, scaled by wratio only; the constructor rebuilds hole64
	 * and hole84 the same way.
	 */
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
  private NumberFormat kmFormatter = new DecimalFormat("######.#");
	int holeX64 = (int)(83*disDensity);
	int holeY64 = (int)(100*disDensity);

	int hole2X64 = (int)(83*disDensity);
	int hole2Y64 = (int)(maxHeightPixels*5/6 - ballSize64 *disDensity*2);
	
	int sapphireX = (int)(133*disDensity);
	int sapphireY = (int)(133*disDensity);
	
	/**
	 * Third small hole sits in the bottom-right corner, just inside both borders.
	 */
	int hole3X64 = (int)(maxWidthPixels - hole64.getWidth()- woodW*disDensity);
	int hole3Y64 = (int)(maxHeightPixels - hole64.getHeight()- woodW*disDensity);
	
	//黑洞84*84
	Bitmap hole84Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	/**
	 * Big hole sits below the top border, 42 dp left of the right border.
	 */
	int holeX84 = (int)(maxWidthPixels - hole84.getWidth() - tableBorderV.getWidth() - 42*disDensity);
	int holeY84 = tableBorderH.getHeight();
	
	//宝石,按大格子大小
	Bitmap sapphire1Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.gold_coin_3d_64);
	Bitmap sapphire1 = Bitmap.createScaledBitmap(sapphire1Tmp, (int)(sapphire1Tmp.getWidth()*wratio), (int)(sapphire1Tmp.getHeight()*wratio), false);

	int sapphire2X = (int)(woodW*disDensity);
	int sapphire2Y = (int)(woodW*disDensity);
	
	/**
	 * Third coin sits directly above the third hole.
	 */
	int sapphire3X = (int)(maxWidthPixels - woodW*disDensity - sapphire1.getWidth());
	int sapphire3Y = (int)(maxHeightPixels - hole64.getHeight()- woodW*disDensity - sapphire1.getHeight());	
	//黑洞座标及宽，高
	double[][] hr={
			{
				holeX64,
				holeX64 + ballSize64 * disDensity,
				holeY64,
				holeY64 + ballSize64 * disDensity
			},
			{
				holeX84,
				holeX84 + 84 * disDensity,
				holeY84,
				holeY84 + 84 * disDensity
			},
			{
				hole2X64,
				hole2X64 + hole64.getWidth(),
				hole2Y64,
				hole2Y64 + hole64.getHeight()
			},
			{
				hole3X64,
				hole3X64 + hole64.getWidth(),
				hole3Y64,
				hole3Y64 + hole64.getHeight()
			}
	};
	//宝石座标及宽，高
	double sapphireFix = ballSize64 * disDensity / 8;
	/**
	 * Each coin box is grown by sapphireFix, one eighth of the ball size, on every side; with
	 * disDensity 2 the pad is 13.25 px, so each axis widens by 26.5 px.
	 */
	double[][] gr={
			{
				sapphireX - sapphireFix,
				sapphireX + sapphire1.getWidth() + sapphireFix,
				sapphireY - sapphireFix,
				sapphireY + sapphire1.getHeight() + sapphireFix
			},
			{
				sapphire2X - sapphireFix,
				sapphire2X + sapphire1.getWidth() + sapphireFix,
				sapphire2Y - sapphireFix,
				sapphire2Y + sapphire1.getHeight() + sapphireFix
			},
			{
				sapphire3X - sapphireFix,
				sapphire3X + sapphire1.getWidth() + sapphireFix,
				sapphire3Y - sapphireFix,
				sapphire3Y + sapphire1.getHeight() + sapphireFix
			}
	};
	
	//开始时间初始化
	long startTime = System.currentTimeMillis(); 
	
	/**
	 * Builds every bitmap and both thread objects but starts no thread; the surface callback
	 * registered here starts them once the surface exists.
	 */
	public GameView(ball3DActivity activity) 
	{ 
		super(activity); 
		this.activity=activity; 
		this.getHolder().addCallback(this);

		//释放内存
		tableBorderHTmp =null;
		tableBorderVTmp =null;
		hole64Tmp =null;
		hole84Tmp =null;

		
		//加载背景图片
		//背景
		tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		// Background stretched to the full screen, ignoring the source aspect ratio.
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		
		tableBorderHR1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		// Inner walls: a half-width bar at mid-height from the left edge, a half-height post at
		// width/2 from height/3, and a one-sixth-height post at width/4 running to the bottom.
		tableBorderHR1 = Bitmap.createScaledBitmap(tableBorderHR1, maxWidthPixels / 2, (int)(woodW * disDensity), false);
		tableBorderVR2 = Bitmap.createScaledBitmap(tableBorderV, (int)(woodW * disDensity), maxHeightPixels / 2, false);
		tableBorderVR3 = Bitmap.createScaledBitmap(tableBorderV, (int)(woodW * disDensity), maxHeightPixels / 6, false);
	

		//球 ball_metal_big_s_6
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_metal_big_s_6);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);				
		// Recomputed from the scaled bitmap's integer height, which can differ by a fraction of a
		// pixel from ballSize64*disDensity used in the field initialisers.
		ballX64 = (int)(woodW * disDensity);
		ballY64 = (int)(maxHeightPixels - ballBM64.getHeight() -  woodW * disDensity);
		ballX64Org= (int)(woodW * disDensity);
		ballY64Org = (int)(maxHeightPixels - ballBM64.getHeight() - woodW * disDensity);
			
		//黑洞1 64*64
		hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);		
				
		//黑洞2 84*84
		hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);	
	

		//创建画笔并设置其属性 
		paint=new Paint(); 
		paint.setAntiAlias(true); 
		//黑洞画笔
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);

		//创建画布线程类对象 		
		bgt=new ViewBallCtlThread(this); 
		gvdt=new ViewDrawThread(this);
		
	} 
	/**
	 * Paints back to front so the walls cover the coins and the ball is drawn last. Ending a game
	 * takes two calls: one sets stop_flag, and a later one resets the ball and shows the dialog.
	 */
	@Override
	public void onDraw(Canvas canvas)  //执行绘图的方法 
	{ 
		//绘制背景
		canvas.drawBitmap(tableBM, 0, 0, paint);
		
		//4个黑洞
		canvas.drawCircle(holeX64 + hole64.getWidth() / 2, holeY64 + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		canvas.drawCircle(hole2X64 + hole64.getWidth() / 2, hole2Y64 + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		canvas.drawCircle(hole3X64 + hole64.getWidth() / 2, hole3Y64 + hole64.getWidth() / 2, hole64.getWidth() / 2, holePaint);
		canvas.drawCircle(holeX84 + hole84.getWidth() / 2, holeY84 + hole84.getWidth() / 2, hole84.getWidth() / 2, holePaint);

    
    if (pick_gold1_flag == false)
    {
      canvas.drawBitmap(sapphire1, sapphireX, sapphireY, paint);
    }
    if (pick_gold2_flag == false)
    {
      canvas.drawBitmap(sapphire1, sapphire2X, sapphire2Y, paint);
    }
    if (pick_gold3_flag == false)
    {
      canvas.drawBitmap(sapphire1, sapphire3X, sapphire3Y, paint);
    }
		
		//四边边框
		canvas.drawBitmap(tableBorderV, 0, 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 0, paint);
		canvas.drawBitmap(tableBorderV, maxWidthPixels - tableBorderV.getWidth(), 0, paint);
		canvas.drawBitmap(tableBorderH, 0, maxHeightPixels -tableBorderH.getHeight(), paint);

		canvas.drawBitmap(tableBorderHR1, 0, maxHeightPixels/2 , paint);
		canvas.drawBitmap(tableBorderVR2, maxWidthPixels/2, maxHeightPixels/3, paint);
		canvas.drawBitmap(tableBorderVR3, maxWidthPixels/4, maxHeightPixels*5/6, paint);

		//判断是否结束
		if(!stop_flag)
		{
			//一大球
			if (ball64Gone == true)
			{
				// A ball that fell in is drawn snapped to that hole's top-left corner; if several
				// flags were set, the first in this order wins.
				if (bgt.intoHole64 == true)
					canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				else if (bgt.intoHole84 == true) 
					canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				else if (bgt.intoHole64_2 == true) 
					canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				else if (bgt.intoHole64_3 == true) 
					canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
						
				try
				{
					// Pauses the calling thread 100 ms on the frame that marks the game stopped
					// and failed.
					Thread.sleep(100);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				stop_flag=true;
				fail_flag=true;
			}
			else
			{
				// A pass only sets the stop state here; the success dialog comes from the else
				// branch on a later call.
				if(pass_flag==true)
				{
					stop_flag=true;
					fail_flag=false;
				}
				else
				{  
					canvas.drawBitmap(ballBM64, ballX64 , ballY64 ,  paint);  
				}			           
			}
		}
		else
		{
			// The dialog_on guard lets the failure dialog start once, however many frames follow.
			if(fail_flag==true)
			{
				//重新加载小球座标
				ballX64=ballX64Org;
				ballY64=ballY64Org;
				
				if(dialog_on==false)
				{
					//显示失败对话框
					dialog_on=true;
		    		//启动游戏提示对话框
					Intent intent3 = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);  
           intent3.setAction(Intent.ACTION_GET_CONTENT);
           intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent3.putExtra("pass_flag","N");
					// The outcome reaches the activity with GAME_OVER_REQUEST_CODE, and pass_flag
					// "N" marks a failure.
					activity.startActivityForResult(intent3, ball3DActivity.GAME_OVER_REQUEST_CODE); 
				}
				
			}
			else
			{
        // Clearing pass_flag below means this block runs once per pass even if dialog_on is later
        // reset.
        if(dialog_on==false && pass_flag==true)
        {
          //启动游戏提示对话框
          //重新加载小球座标
          ballX64=ballX64Org;
          ballY64=ballY64Org;

          SPS = activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);    
          SPSEditor = SPS.edit(); 

          // Unlocks the next level only when it beats the stored value: at level 2 with 2 stored,
          // 3 is written; with 5 stored, nothing changes.
          if(activity.curGameLevel + 1 > SPS.getInt("curMaxGameLevel", 0))
          {
            SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel + 1);
            SPSEditor.commit(); 
          }
          
          //记录成绩
          long curEndTime = System.currentTimeMillis();
          long spentTimeLong = curEndTime - startTime;
          // Elapsed seconds since this view was built, not since the surface was created; 12345 ms
          // gives 12.345.
          float spentTime = (float)spentTimeLong/1000;
          float bestSec1 = SPS.getFloat("bestSec1", 0);
          float bestSec = bestSec1;
          // A stored 0 means no record yet; with 15.2 stored, 12.3 replaces it, but 18.0 leaves
          // bestSec at 15.2.
          if((spentTime < bestSec1) || (bestSec1 == 0))
          {
            bestSec = spentTime;
            SPSEditor.putFloat("bestSec1", spentTime);
            SPSEditor.commit();
          }
          
          //避免反复过关时多次弹出框
          pass_flag=false;
          
          dialog_on=true;
          // Times travel as strings alongside pass_flag "Y".
          Intent intent3 = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);  
          intent3.setAction(Intent.ACTION_GET_CONTENT);
          intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent3.putExtra("pass_flag", "Y");
          intent3.putExtra("spentTime", Float.toString(spentTime));
          intent3.putExtra("bestSec", Float.toString(bestSec));
          activity.startActivityForResult(intent3, ball3DActivity.GAME_OVER_REQUEST_CODE); 
        }	
				
			}    				          
		} 
	}
 
	@Override 
	public void surfaceChanged(SurfaceHolder holder,int format,int width,int height) 
	{		 
	}
 
	/**
	 * Paints one frame before the threads start; lockCanvas can return null, so the unlock is
	 * guarded.
	 */
	@Override 
	public void surfaceCreated(SurfaceHolder holder) 
	{ 
		//初始画布
		Canvas canvas=holder.lockCanvas();				
		
		try 
		{ 
			// onDraw runs while holding the holder's monitor.
			synchronized(holder) 
			{ 
				onDraw(canvas); 
			} 
		}
		catch(Exception e) 
		{
			e.printStackTrace(); 
		} 
		finally 
		{
			if(canvas!= null) 
			{ 
				holder.unlockCanvasAndPost(canvas); 
			}
		} 
		
    //启动球运动和判断碰撞检测的线程
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new ViewBallCtlThread(this); gvdt = new ViewDrawThread(this); }
		bgt.start();

		//启动更新画布的线程 
		gvdt.start();    
		
		//背景音乐
		mpBack = MediaPlayer.create(activity, R.raw.game1);
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();   
	}
 
	/**
	 * Clears flag on both threads and releases the music player; the bitmaps and the game state
	 * stay as they are.
	 */
	@Override 
	public void surfaceDestroyed(SurfaceHolder holder) 
	{ 
		//释放碰撞线程
		bgt.flag=false;
		
		//释放画布更新线程
		gvdt.flag = false;
		
		//背景音乐
		mpBack.stop();
		mpBack.release();
	}
}

/*
 * Draws one level of a ball game on a SurfaceView: a stretched table background, three black
 * rectangular pits, nine coin bitmaps, a bottom border and one ball, all placed from screen pixels
 * and a height-based scale. The constructor builds two helper threads, and surfaceCreated starts
 * them together with looping music. onDraw reads the ball position, the pick flags and the hole
 * flags held by bgt, and runs a small state machine on stop_flag, fail_flag, pass_flag and
 * dialog_on. On a fall or a pass it resets the ball, stores progress and best time in shared
 * preferences, and opens CustomDialogActivity once.
 */
package com.w.ball3d;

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

public class GameView16 extends SurfaceView implements SurfaceHolder.Callback
{	
	/**
	 * Field initializers run in textual order, so these screen sizes must stay above every field
	 * that is computed from them.
	 */
	int maxWidthPixels=this.getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels=this.getResources().getDisplayMetrics().heightPixels;
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;
	
	float disDensityTmp=this.getResources().getDisplayMetrics().density;
	/**
	 * Scale relative to a layout 640 dp tall; the division is in float because the density is a
	 * float, e.g. 1080 px at density 2.25 gives 480 dp, so hratio is 0.75.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	float wratio=hratio;
	/**
	 * Pixels per design unit, e.g. 2.25 * 0.75 = 1.6875, so the 28-unit wood border becomes
	 * (int)47.25 = 47 px.
	 */
	float disDensity=disDensityTmp*wratio;
	int woodW=28;	
	int ballSize64=53;
	int ballSize32=32;
	int ballSize=32;
	int dLength=2;
	int dLength32=8;
	int dLength64=3;	
	int ballX=100;
	int ballY=80;
	int ballX32=300;
	int ballY32=300;
	/**
	 * Start at the bottom-left corner just inside the wood borders; the constructor overwrites
	 * both pairs using the real bitmap height.
	 */
	int ballX64=(int)(woodW*disDensity);
	int ballY64=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	int ballX64Org=(int)(woodW*disDensity);
	int ballY64Org=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	boolean ball64Gone=false;
	
	boolean stop_flag=false;
	boolean fail_flag=false;
	boolean dialog_on=false;
	boolean pick_gold1_flag=false;
	boolean pick_gold2_flag=false;
	boolean pick_gold3_flag=false;
	boolean pick_gold4_flag=false;
	boolean pick_gold5_flag=false;
	boolean pick_gold6_flag=false;
	boolean pick_gold7_flag=false;
	boolean pick_gold8_flag=false;
	boolean pick_gold9_flag=false;
	boolean pick_gold10_flag=false;
	boolean pass_flag=false;
	
	int dx=2;
	int dy=2;
	int dx32=2;
	int dy32=2;
	int dx64=2;
	int dy64=2;
	int max_gold_cnt=9;
	int gold_cnt=0;
	
	int curMaxGameLevel;
	//障碍区域坐标 {x1,x2,y1,y2}，已按球的半径扩展
	double [][] br={
			{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,
				maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2,
				maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,
				maxHeightPixels/3-ballSize64*disDensity/2,
				maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/2-ballSize64*disDensity/2,
				maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,
				maxHeightPixels/3-ballSize64*disDensity/2,
				maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/4-ballSize64*disDensity/2,
				maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,
				maxHeightPixels*5/6-ballSize64*disDensity/2,
				maxHeightPixels+ballSize64*disDensity/2},
	};
	Bitmap tableBM;
	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.h_long4);
	/**
	 * The horizontal border spans the full screen width and is one wood thickness tall.
	 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp,maxWidthPixels,
			(int)(disDensity*woodW), false);
	Bitmap tableBorderHR1;
	
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.v_long_4_5);
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp,
			(int)(disDensity*woodW),maxHeightPixels,false); 
	Bitmap tableBorderVR1,tableBorderVR2,tableBorderVR3;
	
	Bitmap hole64Tmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.black_hole_64);
	/**
	 * Hole bitmaps keep their aspect and are scaled only by wratio, not by density.
	 */
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio),
			(int)(hole64Tmp.getHeight()*wratio), false);
	private NumberFormat kmFormatter=new DecimalFormat("######.#");
	
	int holeX64=(int)(83*disDensity);
	int holeY64=(int)(100*disDensity);
	//3号洞
	int hole3X64=(int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);
	/**
	 * Hole 3 sits in the bottom-right corner, inset by its own size plus the border thickness.
	 */
	int hole3Y64=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);
	//5号洞
	int hole5X64=(int)(maxWidthPixels/2+woodW*disDensity);
	/**
	 * Hole 5 is vertically centred on the screen's middle line.
	 */
	int hole5Y64=maxHeightPixels/2-hole64.getHeight()/2;
	//6号洞
	int hole6X64=(int)(83*disDensity);
	int hole6Y64=maxHeightPixels/2-hole64.getHeight();
	
	Bitmap hole84Tmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.black_hole_84);
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio),
			(int)(hole84Tmp.getHeight()*wratio), false);
	/**
	 * The large hole hugs the top border, offset left of the right border by its own width plus 42
	 * design units.
	 */
	int holeX84=(int)(maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-42*disDensity);
	int holeY84=tableBorderH.getHeight();
	
	Bitmap sapphire1Tmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.gold_coin_3d_64);
	Bitmap sapphire1=Bitmap.createScaledBitmap(sapphire1Tmp, (int)(sapphire1Tmp.getWidth()*wratio),
			(int)(sapphire1Tmp.getHeight()*wratio), false);
	//2号洞
	int hole2X64=(int)(83*disDensity);
	/**
	 * Hole 2 sits below the middle line by one wood thickness plus one coin height.
	 */
	int hole2Y64=(int)(maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight());
	
	Bitmap ballBM;
	Bitmap ballBM32;
	Bitmap ballBM64tmp=BitmapFactory.decodeResource(this.getResources(),R.drawable.ball_metal_big_s_6);
	/**
	 * The ball bitmap is square, side (int)(53 * disDensity), e.g. (int)89.44 = 89 px at
	 * disDensity 1.6875.
	 */
	Bitmap ballBM64=Bitmap.createScaledBitmap(ballBM64tmp, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);
	MediaPlayer mpBack;
	
	Paint paint;
	/**
	 * Elapsed time is measured from when the view is constructed.
	 */
	long startTime=System.currentTimeMillis();

	//矩形洞，与地图对应
	int rectHoleX1=(int)(1.5*ballBM64.getWidth());
	int rectHoleX2=(int)(maxWidthPixels-ballBM64.getWidth()*1.5);
	int rectHoleY1=(int)(1.5*ballBM64.getHeight());
	int rectHoleY2=(int)(maxHeightPixels-ballBM64.getHeight()*1.5);
	
	/**
	 * Pit 2 fills the top-left quadrant, inset 1.5 ball widths from the left and top edges and a
	 * third of a ball from the centre lines.
	 */
	int rect2HoleX1=(int)(1.5*ballBM64.getWidth());
	int rect2HoleX2=maxWidthPixels/2-ballBM64.getWidth()/3;
	int rect2HoleY1=(int)(1.5*ballBM64.getHeight());
	int rect2HoleY2=maxHeightPixels/2-ballBM64.getWidth()/3;
	
	
	int rect3HoleX1=maxWidthPixels/2+ballBM64.getWidth()/3;
	int rect3HoleX2=(int)(maxWidthPixels-ballBM64.getWidth()*1.5);
	int rect3HoleY1=(int)(1.5*ballBM64.getHeight());
	int rect3HoleY2=(int)(maxHeightPixels-ballBM64.getHeight()*1.5);
	
	int rect4HoleX1=(int)(1.5*ballBM64.getWidth());
	int rect4HoleX2=maxWidthPixels/2-ballBM64.getWidth()/3;
	int rect4HoleY1=maxHeightPixels/2+ballBM64.getWidth()/3;
	int rect4HoleY2=(int)(maxHeightPixels-ballBM64.getHeight()*1.5);
	

	/**
	 * Coin positions; index n here matches pick_goldn_flag and row n-1 of gr.
	 */
	int sapphireX=0;
	int sapphireY=maxHeightPixels/3;
	int sapphire2X=ballBM64.getWidth()/3;
	int sapphire2Y=maxHeightPixels*2/3;
	
	int sapphire3X=maxWidthPixels/3-sapphire1.getWidth();
	int sapphire3Y=0;
	
	int sapphire4X=maxWidthPixels*2/3;
	int sapphire4Y=ballBM64.getHeight()/3;
	
	int sapphire5X=maxWidthPixels-sapphire1.getWidth();
	int sapphire5Y=maxHeightPixels/3;
	
	int sapphire6X=(int)(maxWidthPixels-ballBM64.getWidth()*1.5);
	int sapphire6Y=maxHeightPixels*3/4;
	
	int sapphire7X=maxWidthPixels/2-ballBM64.getWidth()/2;
	int sapphire7Y=maxHeightPixels/4;
	
	int sapphire8X=maxWidthPixels/2-ballBM64.getWidth()/2;
	int sapphire8Y=maxHeightPixels*2/3;
	
	int sapphire9X=maxWidthPixels/4;
	int sapphire9Y=maxHeightPixels/2-ballBM64.getHeight()/2;
	
	/**
	 * Rows repeat pits 2 to 4 as {x1,x2,y1,y2}, whereas drawRect in onDraw takes them as
	 * x1,y1,x2,y2.
	 */
	double [][] hr={
			{rect2HoleX1,rect2HoleX2,rect2HoleY1,rect2HoleY2},
			{rect3HoleX1,rect3HoleX2,rect3HoleY1,rect3HoleY2},
			{rect4HoleX1,rect4HoleX2,rect4HoleY1,rect4HoleY2},
	};
	/**
	 * Margin added on every side of each coin box, e.g. 53 * 1.6875 / 8 = 11.18 px.
	 */
	double sapphireFix=ballSize64*disDensity/8;
	
	/**
	 * Row i is the box of coin i+1 enlarged by sapphireFix, in the same {x1,x2,y1,y2} order as hr.
	 */
	double [][] gr={
			{sapphireX-sapphireFix,sapphireX+sapphire1.getWidth()+sapphireFix,
				sapphireY-sapphireFix,sapphireY+sapphire1.getHeight()+sapphireFix},
				
			{sapphire2X-sapphireFix,sapphire2X+sapphire1.getWidth()+sapphireFix,
				sapphire2Y-sapphireFix,sapphire2Y+sapphire1.getHeight()+sapphireFix},
				
			{sapphire3X-sapphireFix,sapphire3X+sapphire1.getWidth()+sapphireFix,
				sapphire3Y-sapphireFix,sapphire3Y+sapphire1.getHeight()+sapphireFix},
			
			{sapphire4X-sapphireFix,sapphire4X+sapphire1.getWidth()+sapphireFix,
				sapphire4Y-sapphireFix,sapphire4Y+sapphire1.getHeight()+sapphireFix},
			
			{sapphire5X-sapphireFix,sapphire5X+sapphire1.getWidth()+sapphireFix,
				sapphire5Y-sapphireFix,sapphire5Y+sapphire1.getHeight()+sapphireFix},
			
			{sapphire6X-sapphireFix,sapphire6X+sapphire1.getWidth()+sapphireFix,
				sapphire6Y-sapphireFix,sapphire6Y+sapphire1.getHeight()+sapphireFix},
			{sapphire7X-sapphireFix,sapphire7X+sapphire1.getWidth()+sapphireFix,
				sapphire7Y-sapphireFix,sapphire7Y+sapphire1.getHeight()+sapphireFix},
			{sapphire8X-sapphireFix,sapphire8X+sapphire1.getWidth()+sapphireFix,
				sapphire8Y-sapphireFix,sapphire8Y+sapphire1.getHeight()+sapphireFix},
			{sapphire9X-sapphireFix,sapphire9X+sapphire1.getWidth()+sapphireFix,
				sapphire9Y-sapphireFix,sapphire9Y+sapphire1.getHeight()+sapphireFix},
	};
	ball3DActivity activity;
	Paint holePaint;
	/**
	 * By the time the body runs, all field initializers above have already executed.
	 */
	public GameView16(ball3DActivity activity)
	{
		super(activity);
		this.activity=activity;
		// Registers this view for surfaceCreated and surfaceDestroyed, which start and stop the
		// threads and music.
		this.getHolder().addCallback(this);
		
		// Drops these field references to the unscaled decodes; only the scaled bitmaps are drawn.
		tableBorderHTmp=null;
		tableBorderVTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;
		
		tableBM=BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		// The table is stretched to the exact screen size, ignoring its aspect ratio.
		tableBM=Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		tableBorderHR1=BitmapFactory.decodeResource(activity.getResources(),R.drawable.h_long4);
		tableBorderHR1=Bitmap.createScaledBitmap(tableBorderHR1,
				maxWidthPixels/2,(int)(disDensity*woodW), false);
		
		// Border strips cut to half and one sixth of the screen height, one wood thickness wide.
		tableBorderVR2=Bitmap.createScaledBitmap(tableBorderV,
				(int)(disDensity*woodW),maxHeightPixels/2,false); 
		
		tableBorderVR3=Bitmap.createScaledBitmap(tableBorderV,
				(int)(disDensity*woodW),maxHeightPixels/6,false); 
				
		
		// Recomputed with the integer bitmap height, so the ball rests exactly on the bottom
		// border instead of using the fractional 53 * disDensity.
		ballX64=(int)(woodW*disDensity);
		ballY64=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		ballX64Org=(int)(woodW*disDensity);
		ballY64Org=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		
		// Re-decodes and rescales both holes; the hole coordinates above were already computed
		// from the initializer's copies.
		hole64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64=Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio),
				(int)(hole64.getHeight()*wratio), false);
		
		hole84=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84=Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio),
				(int)(hole84.getHeight()*wratio), false);
		
		paint=new Paint();
		paint.setAntiAlias(true);
		
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);
		
		// Both threads receive this view but are only started in surfaceCreated.
		bgt=new View16BallCtlThread(this);
		gvdt=new View16DrawThread(this);
	}
	View16BallCtlThread bgt;
	
	View16DrawThread gvdt;
	@Override
	public void onDraw(Canvas canvas)
	{	
		canvas.drawBitmap(tableBM, 0, 0, paint); 
		
		//绘制不能进入的地图，中等洞，中小洞
		canvas.drawRect(rect2HoleX1, rect2HoleY1, rect2HoleX2, rect2HoleY2, holePaint);
		canvas.drawRect(rect3HoleX1, rect3HoleY1, rect3HoleX2, rect3HoleY2, holePaint);
		canvas.drawRect(rect4HoleX1, rect4HoleY1, rect4HoleX2, rect4HoleY2, holePaint);
		
		// A coin stays drawn until its pick flag becomes true.
		if(!pick_gold1_flag)
			canvas.drawBitmap(sapphire1, sapphireX, sapphireY, paint);
		if(!pick_gold2_flag)		
			canvas.drawBitmap(sapphire1, sapphire2X, sapphire2Y, paint);
		if(!pick_gold3_flag)		
			canvas.drawBitmap(sapphire1, sapphire3X, sapphire3Y, paint);
		if(!pick_gold4_flag)		
			canvas.drawBitmap(sapphire1, sapphire4X, sapphire4Y, paint);
		if(!pick_gold5_flag)		
			canvas.drawBitmap(sapphire1, sapphire5X, sapphire5Y, paint);
		if(!pick_gold6_flag)		
			canvas.drawBitmap(sapphire1, sapphire6X, sapphire6Y, paint);
		if(!pick_gold7_flag)		
			canvas.drawBitmap(sapphire1, sapphire7X, sapphire7Y, paint);
		if(!pick_gold8_flag)		
			canvas.drawBitmap(sapphire1, sapphire8X, sapphire8Y, paint);
		if(!pick_gold9_flag)		
			canvas.drawBitmap(sapphire1, sapphire9X, sapphire9Y, paint);
		
		// Drawn after the coins so the bottom border covers anything overlapping it.
		canvas.drawBitmap(tableBorderH, 0, maxHeightPixels-tableBorderH.getHeight(), paint); 
		
		
		if(!stop_flag){
			if(ball64Gone) //球进洞啦，一闪而过！
			{	
				// The first true hole flag in this order decides where the ball is shown; if none
				// is true, no ball is drawn this frame.
				if(bgt.intoHole64)
					canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				else if(bgt.intoHole84)
					canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				else if(bgt.intoHole64_2)
					canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				else if(bgt.intoHole64_3)
				{ 
					canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
				
				}else if(bgt.intoHole64_5)
					canvas.drawBitmap(ballBM64, hole5X64, hole5Y64, paint);
				else if(bgt.intoHole64_6)
					canvas.drawBitmap(ballBM64, hole6X64, hole6Y64, paint);
				try
				{
					// Blocks the calling thread for 100 ms so the ball stays visible over the hole
					// before the fail state takes over.
					Thread.sleep(100);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// From the next frame on, the fail branch below handles the ball instead of this
				// block.
				stop_flag=true;
				fail_flag=true;
			}
			else if(pass_flag)
			{
				// Only records the pass here; saving and the dialog happen in the stopped branch
				// on a later frame, since pass_flag stays set.
				stop_flag=true;
				fail_flag=false;
			}
			else
			{
				canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
			}
			
		}
		else if(fail_flag)
		{
			// The ball is reset on every stopped frame, so it is back at the start when play
			// resumes.
			ballX64=ballX64Org;
			ballY64=ballY64Org;
			// dialog_on makes the failure dialog start only once, however many frames follow.
			if(!dialog_on)
			{
				dialog_on=true;
				Intent intent=new Intent().setClass(activity.getApplicationContext()
						, CustomDialogActivity.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("pass_flag", "N");
				activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			}
		}
		else if(!dialog_on)
		{
			// Reached once after a pass: stop_flag is true, fail_flag is false and no dialog is
			// open.
			if(pass_flag)
			{
				ballX64=ballX64Org;
				ballY64=ballY64Org;
				//进入下一关
				SPS=activity.getSharedPreferences("gameRec", 
						activity.MODE_PRIVATE);
				SPSEditor = SPS.edit();
				// Only raises the unlocked level; replaying an earlier level never lowers the
				// stored maximum.
				if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0))
				{
					SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
					SPSEditor.commit();
				}
				//记录用时。
				long ts=System.currentTimeMillis()-startTime;//花费时间
				// Milliseconds to seconds, e.g. 12345 ms gives 12.345 s.
				float tsFloat=(float)ts/1000;
				float bestSec=SPS.getFloat("bestSec17", 0);
				// A stored 0 means no best time yet, so the first pass always saves; otherwise
				// e.g. 12.345 beats 15.0 and replaces it.
				if(tsFloat<bestSec||bestSec==0)
				{
					bestSec=tsFloat;
					SPSEditor.putFloat("bestSec17", tsFloat);
					SPSEditor.commit();
				}
				
				// Clearing pass_flag and setting dialog_on keeps this save-and-dialog block from
				// running twice.
				pass_flag=false;
				dialog_on=true;
				Intent intent=new Intent().setClass(activity.getApplicationContext()
						, CustomDialogActivity.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("pass_flag", "Y");
				// bestSec has already been replaced by a new record, so the dialog shows the current
				// best time.
				intent.putExtra("spentTime", Float.toString(tsFloat));
				intent.putExtra("bestSec", Float.toString(bestSec));
				activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			}
		}
		
	}
	/**
	 * Layout uses display metrics read at construction, not the size passed here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, 
	int width, int height)	{	
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		
		// lockCanvas can return null, which is why the post below is guarded.
		Canvas canvas=holder.lockCanvas();
		try
		{
			// Locks on the holder while drawing the first frame before any thread is running.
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
			if(canvas!=null)
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}
		
			// The threads and music start only once the surface exists. mpBack is non-null from
			// here on.
			// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
			if (bgt.getState() != Thread.State.NEW) { bgt = new View16BallCtlThread(this); gvdt = new View16DrawThread(this); }
			bgt.start();
			gvdt.start();
			// A new player is created on each surface creation, matching the release in
			// surfaceDestroyed.
			mpBack=MediaPlayer.create(activity, R.raw.mix3); 
			mpBack.setLooping(true);
			mpBack.setVolume(0.3f, 0.3f);
			mpBack.start();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)	{	
		// Clears each thread's flag field; the threads themselves are not joined here.
		bgt.flag=false;
		gvdt.flag=false;
		
		// After release this player cannot be used again, so surfaceCreated makes a new one.
		mpBack.stop();	
		mpBack.release();
	}
}

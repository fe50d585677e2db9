/*
 * Draws one level of a ball game on a SurfaceView and turns its outcome into a result dialog and
 * saved records. Display metrics and a height ratio fix every ball start, hole spot and scaled
 * bitmap at construction, and the tables br and hr hold rectangles for the wooden bars and the
 * holes. Two worker threads are built here, started when the surface appears and signalled through
 * their flag field when it goes; the ball thread's intoHole fields tell onDraw where the red ball
 * sank. onDraw both paints and steps a small state machine over ball64Gone, pass_flag, stop_flag,
 * fail_flag and dialog_on. ball64Gone and pass_flag are never raised in this class, so they act as
 * inputs.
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

/**
 * Registers itself as its own SurfaceHolder callback, so the three surface methods at the end
 * drive thread start, thread stop and music.
 */
public class GameView6n extends SurfaceView implements SurfaceHolder.Callback{
	ball3DActivity activity;
	
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor; 
    
	int curMaxGameLevel;
    /**
     * Field initializers run in textual order before the constructor body, so all geometry below
     * is fixed from the display at construction time.
     */
    int maxWidthPixels = this.getResources().getDisplayMetrics().widthPixels;// 取得最大x坐标
    int maxHeightPixels = this.getResources().getDisplayMetrics().heightPixels;// 取得最大y坐标
    float disDensityTmp = this.getResources().getDisplayMetrics().density;// 取得当前显示密度
    /**
     * Screen height in dp over a 640 dp reference: 1080 px at density 2 is 540 dp, giving 0.84375;
     * width reuses the same ratio so shapes keep their aspect.
     */
    float hratio = maxHeightPixels/disDensityTmp/640;
    float wratio = hratio; 
    /**
     * Pixels per layout unit: density 2 times ratio 0.84375 gives 1.6875, so the 53-unit ball
     * becomes 89 px and the 28-unit wood strip about 47 px.
     */
    float disDensity = disDensityTmp*this.wratio;
    
    int woodW = 28;
    
    int ballSize64 = 53;
    int ballSize32 = 32;
    
    int ballSize = ballSize32;
    int dLength = 2;
    int dLength32 = 8;
    int dLength64 = 3;
    
    int ballX = 100;
    int ballY = 80 ;
    int ballX32 = 300;
    int ballY32 = 300;
    int ballX64 = maxWidthPixels/2;
    /**
     * The red ball starts with its left edge on the centre line and its top three ball heights
     * down, 267 px for an 89 px ball.
     */
    int ballY64 = (int) (ballSize64*disDensity * 3); 
    /**
     * Copies taken right after the start values, used by onDraw to put the balls back after a
     * failure or pass.
     */
    int ballX64Org = ballX64;
    int ballY64Org = ballY64;
    
    /**
     * White balls 2 to 5 sit two ball widths either side of the centre line at one and five ball
     * heights down; balls 6 and 7 sit two ball sizes in from the bottom corners.
     */
    int ball2X64 = (int) (maxWidthPixels/2 - (ballSize64*disDensity * 2));
    int ball2Y64 = (int) (ballSize64*disDensity ); 
    int ball2X64Org = ball2X64;
    int ball2Y64Org = ball2Y64;
    
    int ball3X64 = (int) (maxWidthPixels/2 + (ballSize64*disDensity * 2));
    int ball3Y64 = (int) (ballSize64*disDensity); 
    int ball3X64Org = ball3X64;
    int ball3Y64Org = ball3Y64;
    
    int ball4X64 = (int) (maxWidthPixels/2 - (ballSize64*disDensity * 2));
    int ball4Y64 = (int) (ballSize64*disDensity * 5 ); 
    int ball4X64Org = ball4X64;
    int ball4Y64Org = ball4Y64;
    
    int ball5X64 = (int) (maxWidthPixels/2 + (ballSize64*disDensity * 2));
    int ball5Y64 = (int) (ballSize64*disDensity * 5 ); 
    int ball5X64Org = ball5X64;
    int ball5Y64Org = ball5Y64;
    
    int ball6X64 = (int) (ballSize64*disDensity*2);
    int ball6Y64 = (int) (maxHeightPixels - ballSize64*disDensity*2 );
    int ball6X64Org = ball6X64;
    int ball6Y64Org = ball6Y64;
    
    int ball7X64 = (int) (maxWidthPixels - ballSize64*disDensity*2);
    int ball7Y64 = (int) (maxHeightPixels - ballSize64*disDensity*2);
    int ball7X64Org = ball7X64;
    int ball7Y64Org = ball7Y64;
    
    /**
     * When true, onDraw treats the red ball as sunk in the hole named by the ball thread.
     */
    boolean ball64Gone = false;
    boolean stop_flag = false; //搞定或失败标志
    boolean fail_flag = false; //失败标志
    /**
     * Keeps onDraw, which runs again and again, from opening the result dialog more than once;
     * this class only ever sets it true.
     */
    boolean dialog_on = false;
    
    /**
     * Flags 1 to 6 hide white balls 2 to 7 in onDraw.
     */
    boolean pick_gold1_flag = false;
    boolean pick_gold2_flag = false;
    boolean pick_gold3_flag = false;
    boolean pick_gold4_flag = false;
    boolean pick_gold5_flag = false;
    boolean pick_gold6_flag = false;
    boolean pick_gold7_flag = false;
    boolean pick_gold8_flag = false;    
    boolean pass_flag = false; //成功标志
    
    int dx = dLength;
    int dy = dLength; 
    int dx32 = 2;
    int dy32 = 2; 
    int dx64 = 2;
    int dy64 = 2; 

    int max_gold_cnt = 6;
    int gold_cnt = 0;
    
    /**
     * Each row is {xmin, xmax, ymin, ymax}: row 0 is a horizontal bar from the left edge to the
     * centre, rows 1 to 3 vertical bars at 3/4, 1/2 and 1/4 width, widened by half a ball and the
     * wood width; at width 1080 row 1 spans x 765 to 902.
     */
    double[][]br = {
    	    {
    	    	0, (maxWidthPixels/2), 
    	    	 (maxHeightPixels/2-ballSize64*disDensity/2), (maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2)
    	    },    	    
    	    {
    	    	(maxWidthPixels*3/4-ballSize64*disDensity/2), (maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2),
    	    	(maxHeightPixels/3-ballSize64*disDensity/2), (maxHeightPixels*5/6+ballSize64*disDensity/2)
    	    },    	    
    	    {
    	    	(maxWidthPixels/2-ballSize64*disDensity/2), (maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2),
    	    	(maxHeightPixels/3-ballSize64*disDensity/2), (maxHeightPixels*5/6+ballSize64*disDensity/2) 
    	    },    	    
    	    {
    	    	(maxWidthPixels/4-ballSize64*disDensity/2), (maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2),
    	    	(maxHeightPixels*5/6-ballSize64*disDensity/2), (maxHeightPixels+ballSize64*disDensity/2)
    	    }
    };
    
    Paint paint;
    Paint holePaint;           
    MediaPlayer mpBack;
    
    Bitmap tableBorderHTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.h_long4);
    /**
     * Stretched to full width and one wood strip tall; the unscaled source is dropped in the
     * constructor.
     */
    Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
    Bitmap tableBorderVTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.v_long_4_5);
    Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);

    Bitmap tableBorderHR1, tableBorderVR1, tableBorderVR2, tableBorderVR3;
    Bitmap tableBM;
	Bitmap ballBM;
	Bitmap ballBM32;
	Bitmap ballBM64;
	Bitmap ballWhiteBM64;
    
    Bitmap hole64Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_64);
    /**
     * Scaled by the ratio only, not by disDensity, so the hole keeps its decoded size times
     * wratio.
     */
    Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
    private NumberFormat kmFormatter = new DecimalFormat("######.#");

    int holeX64 = (int) (83*disDensity);
    int holeY64 = (int) (100*disDensity);
    
    int hole2X64 = (int) (83*disDensity);
    int hole2Y64 = (int) (maxHeightPixels*5/6 - ballSize64*disDensity*2);
    /**
     * Bottom-right hole, inset from the edges by its own size plus the wood width.
     */
    int hole3X64 = (int) (maxWidthPixels-hole64.getWidth()-woodW*disDensity);
    int hole3Y64 = (int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity);
                
    Bitmap hole84Tmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_84);
    Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);

    /**
     * Right edge on the centre line, vertically centred.
     */
    int holeX84 = maxWidthPixels/2-hole84.getWidth();
    int holeY84 = maxHeightPixels/2-hole84.getHeight()/2;
        
    /**
     * Rows are {xmin, xmax, ymin, ymax} for the holes in the order 64, 84, 64_2, 64_3; row 0 is
     * sized by the ball rather than the hole bitmap, row 1 by 84 units.
     */
    double[][]hr = { 
    	    {
    	    	holeX64, holeX64+ballSize64*disDensity, 
    	    	holeY64, holeY64+ballSize64*disDensity
    	    },
    	    {
    	    	holeX84, holeX84+84*disDensity, 
    	    	holeY84, holeY84+84*disDensity
    	    },
    	    {
    	    	hole2X64, hole2X64+hole64.getWidth(), 
    	    	hole2Y64, hole2Y64+hole64.getHeight()
    	    },
    	    {
    	    	hole3X64, hole3X64+hole64.getWidth(),
    	    	hole3Y64, hole3Y64+hole64.getHeight()
    	    }
    };
    
    /**
     * Set at construction and never reset in this class, so the saved time counts from view
     * creation to the pass.
     */
    long startTime = System.currentTimeMillis();
    
    View6nBallCtlThread bgt; 
    View6nDrawThread gvdt;
    
	public GameView6n(ball3DActivity activity) {
		super(activity);    	
		this.activity = activity;
    	this.getHolder().addCallback(this);
		
		// Drops the unscaled sources once the scaled copies exist, so they can be collected.
		tableBorderHTmp = null;
		tableBorderVTmp = null;
		
		hole64Tmp = null;
		hole84Tmp = null;
        // 加载桌布图片
        tableBM = BitmapFactory.decodeResource(
        		activity.getResources(), R.drawable.table_light_comb2);//生成用于绘制的内存图               
        tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
        // 加载红球图片
        ballBM64 = BitmapFactory.decodeResource(
        		activity.getResources(), R.drawable.ball_red_big);//生成用于绘制的内存图               
        ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
        // 加载白球图片
        ballWhiteBM64 = BitmapFactory.decodeResource(
        		activity.getResources(), R.drawable.ball_white_big);//生成用于绘制的内存图               
        ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		        
        // 加载洞64图片
        hole64 = BitmapFactory.decodeResource(
        		activity.getResources(), R.drawable.black_hole_64);//生成用于绘制的内存图               
        // The hole coordinates and hr above were computed from the field-initializer bitmap of the
        // same resource and ratio, so the sizes agree.
        hole64 = Bitmap.createScaledBitmap(hole64, (int) (hole64.getWidth()*wratio), (int) (hole64.getHeight()*wratio), false);
        
        // 加载洞84图片
        hole84 = BitmapFactory.decodeResource(
        		activity.getResources(), R.drawable.black_hole_84);//生成用于绘制的内存图               
        hole84 = Bitmap.createScaledBitmap(hole84, (int) (hole84.getWidth()*wratio), (int) (hole84.getHeight()*wratio), false);
               
        paint  = new Paint();
        paint.setAntiAlias(true);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.BLACK); 
        // Threads get this view but are only started in surfaceCreated.
        bgt=new View6nBallCtlThread(this);
	    gvdt=new View6nDrawThread(this);
	}
	
	
	 @Override
	 public void onDraw(Canvas canvas) 
	{           
	        // Draw order is table, centre hole disc, white balls, then the red ball on top.
	        canvas.drawBitmap(tableBM, 0, 0, paint);
	        // Disc of radius half the bitmap width, centred in the 84 hole's bitmap box.
	        canvas.drawCircle(holeX84+hole84.getWidth()/2, holeY84+hole84.getWidth()/2, hole84.getWidth()/2, holePaint);

	        if (!pick_gold1_flag) canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
	        if (!pick_gold2_flag) canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);
	        if (!pick_gold3_flag) canvas.drawBitmap(ballWhiteBM64, ball4X64, ball4Y64, paint);
	        if (!pick_gold4_flag) canvas.drawBitmap(ballWhiteBM64, ball5X64, ball5Y64, paint);
	        if (!pick_gold5_flag) canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);
	        if (!pick_gold6_flag) canvas.drawBitmap(ballWhiteBM64, ball7X64, ball7Y64, paint);
	        
            // Not stopped: draw play or detect the end; stopped: reset and open the dialog once.
            if(false == stop_flag) {
	        	if(ball64Gone)  	{
	        		// If several hole flags are set, the first in this order chooses where the red
	        		// ball is drawn.
	        		if(bgt.intoHole64)
	        			canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);	            	                
	        		else if(bgt.intoHole84)
	        			canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);	            	                
		        	else if(bgt.intoHole64_2)
		        		canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);	            	                
			        else if(bgt.intoHole64_3)
			        	canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);	            	                   

		        	// run canvas.drawBitmap first and then go to sleep for a while
					try {
		        		// Blocks whichever thread called onDraw for 100 ms before the level is
		        		// marked failed.
		        		Thread.sleep(100);
		        	} catch (Exception e) {
		        		e.printStackTrace();
		        	}
		        	        	
	        		// Both flags together send the next call into the failure branch.
	        		stop_flag = true;
	        		fail_flag = true;
	        	}
	        	else {
	        		// On a pass, the red ball is not drawn and stopping is left to the next call,
	        		// which saves records and opens the dialog.
	        		if (pass_flag) {
	        			stop_flag = true;
	        			fail_flag = false;
	        		}
	        		else {
	        			canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);	            	                
	        		}
	        	}
	        }
	        else {
	        	if(fail_flag) {
	        		// Restores the red ball and white balls 2 to 4 to their start spots.
	        		ballX64 = ballX64Org;
	        		ballY64 = ballY64Org;
	        		ball2X64 = ball2X64Org;
	        		ball2Y64 = ball2Y64Org;
	        		ball3X64 = ball3X64Org;
	        		ball3Y64 = ball3Y64Org;
	        		ball4X64 = ball4X64Org;
	        		ball4Y64 = ball4Y64Org;
	        		if(!dialog_on) {
	        			dialog_on = true;
	        			Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class); 
	        			intent.setAction(Intent.ACTION_GET_CONTENT);
	        			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        			// The "N" extra marks a failure; the answer comes back to the activity
	        			// under GAME_OVER_REQUEST_CODE.
	        			intent.putExtra("pass_flag", "N");
	        			activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
	        		}
	        	} else if (!dialog_on && pass_flag) {
        			ballX64 = ballX64Org;
        			ballY64 = ballY64Org;

        			SPS = activity.getSharedPreferences("gameRec", Context.MODE_PRIVATE);//获得SharedPreferences                           
        			SPSEditor = SPS.edit();
        			// Writes the next level as reached only if it is higher: finishing level 6
        			// stores 7 when the stored value is below 7.
        			if(activity.curGameLevel+1 > SPS.getInt("curMaxGameLevel", 0)) {//讲当前游戏最大关数写入SPS
        				SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
        				SPSEditor.commit();
        			}
                                                            
                	long spentTime = (System.currentTimeMillis()-startTime) ;
                	// Milliseconds to seconds as a float, e.g. 12345 ms gives 12.345.
                	float spentSec = ((float)spentTime) / 1000;
                	//获取当前关卡历史最好成绩
                	float bestSec = SPS.getFloat("bestSec7", 0);    
                	// Zero means no record yet, so the first pass always stores; a stored 12.5 is
                	// replaced by 10.2 but kept against 13.0.
                	if(spentSec < bestSec || bestSec == 0) {
                		bestSec = spentSec;
                		SPSEditor.putFloat("bestSec7", spentSec);
                		SPSEditor.commit();                                  
                	}
                	// With pass_flag cleared and dialog_on set, later calls match neither branch
                	// and only draw the table and balls.
                	pass_flag = false;
	        		dialog_on = true;
        			Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class); 
        			intent.setAction(Intent.ACTION_GET_CONTENT);
        			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			intent.putExtra("pass_flag", "Y");        		
        			intent.putExtra("spentTime", Float.toString(spentSec));
        			intent.putExtra("bestSec", Float.toString(bestSec));
        			activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
	        	}
	        }
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		//当SurfaceView第一次被显示到屏幕上时调用 
        Canvas canvas=holder.lockCanvas();
        // If lockCanvas returns null, onDraw throws, the catch logs it and the finally skips
        // posting.
        try{
        	synchronized (holder) {
				onDraw(canvas);
			}
        }
        catch(Exception e){
        	e.printStackTrace();
        }
        finally{
        	if(canvas!=null)
            holder.unlockCanvasAndPost(canvas);//将View视图内容显示到界面上
        }
        
        // A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
        if (bgt.getState() != Thread.State.NEW) { bgt = new View6nBallCtlThread(this); gvdt = new View6nDrawThread(this); }
        // Threads start only after the first frame has been posted.
        bgt.start();        
        gvdt.start();
        // A new looping player at 30% volume is made on each surface creation.
        mpBack = MediaPlayer.create(activity, R.raw.guitar_drums);
        mpBack.setLooping(true);
        mpBack.setVolume((float) 0.3, (float) 0.3); 
        mpBack.start();
	}

	/**
	 * Only signals the threads through flag; nothing here waits for them to end.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		//当SurfaceView被销毁时调用       
		bgt.flag=false;
		gvdt.flag=false;
		mpBack.stop();
		// Releasing here pairs with the create in surfaceCreated, so each surface holds one
		// player.
		mpBack.release();
    }
	
}

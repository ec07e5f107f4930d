import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * Canvas that drives a car toward a light that turns red at a random point; pressing brake
 * measures the reaction delay and the stopping distance.
 */
class Animation extends Canvas implements Runnable {
	static boolean european=false;//default US notation for real number
	control panel;
	URL 		  base;
	Image		  redLight,greenLight,yellowLight,
			  redCar,Light;

	int  delay;
	movingCar car;
	Dimension area;
	double velocity=0.,acceleration=0,time=0.;
	boolean deleted=true,erase=false;
	int count,randomCount,x0=80;

	Thread animThread;
	long startTime=0, lastTime,redTime;
	long delta;
	boolean redOn=true,yellowOff=true,running=false;
	int xs=0,ys;
	boolean drag=false,showXY=true;
	double delayTime;
	boolean moved=false;
	void init() {
		delay=50;

		MediaTracker mt=new MediaTracker(this);
		mt.addImage(greenLight,0);
		mt.addImage(yellowLight,1);
		mt.addImage(redLight,2);
		mt.addImage(redCar,3);
		try {
			mt.waitForAll();
		} catch(InterruptedException e) {}
		// Built only after waitForAll, so getWidth and getHeight return the real image size rather
		// than -1.
		car=new movingCar(0,velocity,redCar,redCar.getWidth(this),redCar.getHeight(this));
	}
	public void reset(boolean b) {
		area=size();
		Light=greenLight;
		yellowOff=true;
		Graphics g=getGraphics();
		clear(g);
		String read;
		if (european) {
			read=(panel.TextF.getText()).replace(',','.');
		} else {
			read=panel.TextF.getText();
		}
		// Deceleration is 9.8 times the friction coefficient; 0.8 gives -7.84 m/s². Text that
		// doesn't parse throws NumberFormatException out of reset.
		acceleration=-9.8*Double.valueOf(read.trim()).doubleValue();
		// The car restarts at 2 with the current velocity and no deceleration until brake is
		// pressed.
		car.init(area,2,velocity);
		car.acceleration(0.);
		// After truncation with x0=80, the light turns red between pixel 130 and 229.
		randomCount=(int)(Math.random()*100.+x0+50.); //red light somewhere between x0+50 and x0+150 pixels
		count=0;
		// advance turns it on once the car passes randomCount.
		redOn=false;
		delayTime=0; //no reaction delay from an earlier run
		car.drawCar(g,redOn);
	}
	void drawLight(Graphics g,Image Light) {
		if (Light!=null)
		g.drawImage(Light,area.width-2*Light.getWidth(this),20,
		Color.white,this);
	}
	void start() {
		if(animThread==null) {
			animThread=new Thread(this);
			startTime=System.currentTimeMillis();
			lastTime=startTime;
			animThread.start(); //after the times it reads are set
		}
	}
	public void stop(){animThread=null;}

	/**
	 *animation loop: advances the car about every delay milliseconds while running
	 */
	public void run() {
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		// The loop ends when stop() clears animThread or start() replaces it.
		while (Thread.currentThread()==animThread) {
			// Frames stay on a fixed 50 ms grid even when one sleep overshoots; the sleep is
			// clamped to 0 when behind.
			startTime+=delay; //target time of the next frame
			// compute number of milliseconds since last update
			long currentTime=System.currentTimeMillis();
			delta=currentTime-lastTime;

			// do the updates
			if (running) {
				// The time since the last frame in seconds, e.g. 50 ms gives 0.05.
				advance(delta/1000.);
			}
			//update time count here
			lastTime=lastTime+delta;

			// sleep a while; update events might have taken some time
			try {
				Thread.sleep(Math.max(0,startTime-System.currentTimeMillis()));
			} catch (InterruptedException e){
				break;
			}
		}
	}
	void advance(double t) {
		if (!redOn) {
			// The reaction timer starts when the light turns red. Yellow shows once a run, after x0,
			// while yellowOff is still set; reset sets it again.
			if (car.x>randomCount) {
				redOn=true;
				redTime=System.currentTimeMillis();
				Light=redLight;
			} else if (yellowOff&&car.x>x0) {
				Light=yellowLight;
				yellowOff=false;
			}
		}
		// False once the car's velocity has turned negative, i.e. it has stopped.
		moved=car.move(t);
		repaint();
	}
	public boolean mouseDown(Event e,int xs,int ys){
		if (!drag) {this.xs=xs;this.ys=ys;} //all fresh
		writeText(xs,ys); 	return true;
	}
	public boolean mouseDrag(Event e,int x,int y){
		writeText(x-xs,y-ys);
		return true;
	}
	public boolean mouseUp(Event e,int x,int y){
		writeText(x,y); drag=false;return true;
	}
	String d2String(double dd){
		String read;
		// Truncates toward zero, e.g. 3.14159 gives "3.14". 3 gives "3.0" and is padded to "3.00".
		read=String.valueOf((float)((int)(dd*100)/100.)); //truncate after two decimal places
		if (read.indexOf(".")==-1){ //when d*100/100 is integer, add ."0"
			read=read+".0";
		} else if (read.length()-read.indexOf(".")==2) {//only one number after decimal point, add "0"
			read=read+"0";
		}
		if (european) {
			return read.replace('.',',');
		} else {
			return read;
		}
	}
	void writeText(int x,int y){
		// Pixels are converted with the same scale on both axes, from the bottom edge for V; at
		// scale 5, x=100 gives "X=20.00m".
		panel.mouseP.setText("X="+d2String(x/car.scale)+"m,V="+d2String((area.height-y)/car.scale)+"m/s");
	}
	public boolean mouseMove(Event e,int x,int y){
		if (showXY) writeText(x,y);
		return true;
	}
	public void brake(){
		// Brake has no effect until the animation thread exists.
		if(animThread!=null){ //only while the animation thread exists
		car.acceleration(acceleration);
		if (redOn) {
			// Seconds from red light to brake press. The second term is braking time v/|a|; 20 m/s
			// at -7.84 gives 2.551 s, shown as 2.55.
			delayTime=(System.currentTimeMillis()-redTime)/1000.;
			panel.TextT.setText(d2String(delayTime)+" + "+
			d2String((int)(-velocity*1000./acceleration)/1000.)+" sec");
			car.markV(getGraphics(),area.height,delayTime);
		}
		}
	}
	public void paint(Graphics g){
		g.setColor(Color.black);
		g.drawRect(0,0,area.width-1,area.height-1);
		car.drawHistory(g);
		drawLight(g,Light);
		update(g);
	}
	/**
	 *clears the canvas and draws both axes,
	 *with a label every 10m and tick marks every 1m and 5m
	 */
	void clear(Graphics g){
		int nd=0;
		g.setColor(getBackground());
		g.fillRect(0,0,area.width,area.height);

		g.setColor(Color.black);
		g.drawRect(0,0,area.width-1,area.height-1);

		// With scale 5 a 5 m tick is 25 px, and labels every 10 m are 50 px apart.
		double d=car.scale*5.;//tick is every 5m
		double h0=area.height;
		double h0offset=d*2;

		int h,iw;
		g.setColor(Color.red);		//draw vertical axis
		// The labels count up from the bottom edge: 0, 10, 20 m/s.
		for (double h1=h0;h1>0;h1-=h0offset){

			h=(int)h1;
			g.drawLine(0,h,10,h);//    y -|
			g.drawString(d2String(nd),12,h); //print the values
			nd=nd+10;		 //add every 10m

			for (int m=1;m<10;m++) {//small tick every 1m
				iw=(int)(h1-car.scale*m);			    //          y -|
					g.drawLine(0,iw,2,iw);     //          y -||
			}

			g.drawLine(0,	(int)(h1-d),5,(int)(h1-d));
								// y -||| twice the size in the middle than small one
		}
		g.drawString("V(m/s)",45,40);
		g.setColor(Color.black);	//draw horizontal axis
		h=0;
		for (double w1=0;w1<area.width;w1+=h0offset){
			g.drawLine((int)w1,0,(int)w1,10);
			g.drawString(d2String(h),(int)w1,20);
			h=h+10;
			for (int m=1;m<10;m++) {//small tick every 1m
				iw=(int)(w1+car.scale*m);
				g.drawLine(iw,0,iw,2);
			}
			g.drawLine((int)(w1+d),0,(int)(w1+d),5);
		}
	}
	public void update(Graphics g){
		g.setColor(getBackground());
		drawLight(g,Light);

		// When the car wraps past the right edge the canvas is wiped, erasing the drawn speed
		// trace.
		if (running&&car.resetX(area.width)) {//time to reset
			clear(g);
			drawLight(g,Light);
		}
		if (redOn) g.setColor(Color.red);
		else g.setColor(Color.black);
		car.drawCar(g,true);
		car.drawV(g,area.height);
		// Runs once, after the car stops. The braking distance v²/(2|a|) is printed plus the
		// reaction distance v·delay and the total; 20 m/s at 7.84 gives 25.51 m.
		if (running&&!moved) {
			double a=velocity*velocity/(2*(acceleration));
			g.drawString(d2String(-a)+"m",
			car.x+10,area.height-40);
			g.drawString("+ "+d2String(velocity*delayTime)+"m     =    "+
			d2String(velocity*delayTime-a)+"m",car.x+90,area.height-40);
			running=false;
		}
	}
	/**
	 * Images come from the applet code base, or from the working directory when there is no
	 * applet.
	 */
	Animation(Applet applet,String[] STR){
		setBackground(Color.white);
		if(applet!=null){
			base=applet.getCodeBase();
			greenLight=applet.getImage(base,"greenLight.gif");
			yellowLight=applet.getImage(base,"yellowLight.gif");
			redLight=applet.getImage(base,"redLight.gif");
			redCar=applet.getImage(base,"redCar.gif");
		} else {
			greenLight=getToolkit().getImage("greenLight.gif");
			redLight=getToolkit().getImage("redLight.gif");
			yellowLight=getToolkit().getImage("yellowLight.gif");
			redCar=getToolkit().getImage("redCar.gif");
		}
		init();
	}
}

/*
 * Keeps one car's position and speed in metres and m/s, steps them through a oneDmotion
 * integrator, and draws the car and a velocity-versus-position trace in pixels using scale. Each
 * drawV call appends a trace point that drawHistory replays on repaint, and markV stores a braking
 * mark that is redrawn each repaint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

class movingCar {
	Dimension area;
	int x;
	int y;
	/**
	 * xv[0] is the position in metres and xv[1] the speed in m/s; x is xv[0] times scale in
	 * pixels.
	 */
	double xv[],a;
	oneDmotion motion;
	double scale=5.; //default 5 pixels per meter
	Image carImage;
	int width,height;//could get from carImage

	Vector trace=new Vector();
	String markString;
	int [] markXY=new int[3]; //[0]=x at braking, [1]=y, [2]=x when the light turned red
	void init(Dimension area,int x,double v){
		this.x=x; this.area=area;this.y=this.area.height-2;
		xv[0]=x;xv[1]=v;
		if(trace!=null) trace.removeAllElements();
	}

	boolean resetX(int width){ //reset car X to 0 to make process continue
		if(x>width){
			// Pixel and metre positions shift together so they stay consistent: at scale 5 and
			// width 700, x=705 becomes 5 and xv[0] drops by 140 m.
			x=x-width; xv[0]=xv[0]-width/scale;
			return true;
		}
		return false;
	}
	public void acceleration(double a) {
		this.a=a;
	}
	String d2String(double dd){
		String read;
		read=String.valueOf((float)((int)(dd*100)/100.)); //truncate after two decimal places
		if (read.indexOf(".")==-1){ //when d*100/100 is integer, add ."0"
			read=read+".0";
		} else if (read.length()-read.indexOf(".")==2) {//only one number after decimal point, add "0"
			read=read+"0";
		}
		if (Animation.european) {
			return read.replace('.',',');
		} else {
			return read;
		}
	}
	void markV(Graphics g,int height,double t) {
		markString=d2String(t*xv[1])+"m";
		markXY[0]=x+width;
		markXY[1]=height-(int)(scale*xv[1]);
		// The mark spans the reaction distance back from the car's front: t=0.5 s at 20 m/s gives
		// 10 m, 50 pixels left of markXY[0].
		markXY[2]=markXY[0]-(int)(t*xv[1]*scale);
		drawMark(g);
	}
	void drawMark(Graphics g) {
		g.setColor(Color.red);
		g.drawLine(markXY[0],markXY[1]-5,
		markXY[0],markXY[1]+5);
		g.drawLine(markXY[2],markXY[1]-5,
		markXY[2],markXY[1]+5);
		g.drawString(markString,markXY[2],markXY[1]-10);

	}
	public void drawHistory(Graphics g){
		int[] marks;
		Enumeration markList=trace.elements();
		while (markList.hasMoreElements()){
			marks=(int[])markList.nextElement();
			g.drawLine(marks[0],marks[1],marks[0],marks[1]);
		}
		if(markString!=null) drawMark(g);
	}
	/**
	 * Returns false once the speed goes negative, which the caller treats as the car having
	 * stopped.
	 */
	public boolean move(double t){
		xv=motion.move(t,a,xv);
		x=(int)(xv[0]*scale);
		if (xv[1]<0) return false;
		return true;
	}
	void drawV(Graphics g,int height){
		int[] V=new int[2];
		V[1]=height-(int)(scale*xv[1]);
		V[0]=x+width;
		g.drawLine(V[0],V[1],V[0],V[1]);
		trace.addElement(V);
	}
	void drawCar(Graphics g,boolean r){
		g.drawImage(carImage,x,y-height,null);
	}
	movingCar(int x0,double v0,Image carImage,int width,int height){
		this.carImage=carImage;
		this.width=width;
		this.height=height;
		motion=new oneDmotion(x0,v0);
		xv=motion.xv();
	}
}

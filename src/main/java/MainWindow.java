/*
 * Hosts the animation canvas and its control panel in a stand-alone frame. The animation is reset
 * by start and again on every frame repaint.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;

class MainWindow extends Frame {
	Animation anim;
	boolean is_applet=true;
	MainWindow(String name,boolean is_applet,Applet applet,String[] STR) {
		super(name);
		this.is_applet=is_applet;
		anim=new Animation(applet,STR);
		add("Center",anim);
		anim.panel=new control(anim,STR);
		add("South",anim.panel);
	}
	public void start(){
		anim.reset(true);
	}
	public boolean handleEvent(Event event){
		if (event.id==Event.WINDOW_DESTROY) {
			// Closing the window also stops the animation thread, and exits the program only when
			// not running as an applet.
			anim.stop(); //ends the animation thread
			hide();
			removeAll();
			dispose();
			if (!is_applet) System.exit(0);
		}
		return super.handleEvent(event);
	}
	public void paint(Graphics g){
		anim.reset(false);
	}
}

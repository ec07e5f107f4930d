/*
 * Runs the simulation embedded in the page: parameters named by the default labels replace those
 * labels, and the canvas is made 80 pixels shorter than the applet.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;

public class reactionTime extends Applet {
	String param;
	String[] STR={"Reset","Brake","Time","V","unit","Friction","DelayTime","MouseXV","Start","europeqn"};
	Animation anim;
	Dimension area;
	public void init(){
		setBackground(new  Color(200,223,208));
		for (int i=0;i<STR.length;i++) {
			if((param=getParameter(STR[i]))!=null) STR[i]=param;
		}
		if (STR[9].compareTo("yes")==0) {
			Animation.european=true;
		} else {
			Animation.european=false;
		}
		area=size();area.height=area.height-80;//room for the control panel

		anim=new Animation(this,STR);
		anim.resize(area);
		add("Center",anim);

		anim.panel=new control(anim,STR);
		add("South",anim.panel);

		// The panel must exist before reset, which reads the friction field.
		anim.reset(true);
		show();
		anim.start();
	}
	public void destroy(){
		anim.stop(); //ends the animation thread
	}
}

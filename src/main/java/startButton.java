/*
 * Opens the simulation in its own MainWindow frame, from an applet button, automatically when an
 * auto parameter is given, or as an application through main. Label and window-size parameters are
 * read first, and go sizes, shows and resets the current window.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;

public class startButton extends Applet{
	String buttonText="new";
	String windowTitle="Virtual Lab. Java by Alex Sample";
	int windowWidth=700,windowHeight=300;
	MainWindow m;
	int windowCount=1;
	String param;
	String[] STR={"Reset","Brake","Time","V","unit","Friction","DelayTime","MouseXV","Start","european"};

	public void init() {
		setBackground(new  Color(200,223,208));

		for (int i=0;i<STR.length;i++) {

			if((param=getParameter(STR[i]))!=null)
			STR[i]=param;
		}
		if (STR[9].compareTo("yes")==0) {
			Animation.european=true;
		} else {
			Animation.european=false;
		}
		String paramVal;
		// The parameter named by the current button text, by default new, can replace that text.
		if((paramVal=getParameter(this.buttonText))!=null ) this.buttonText=paramVal;
		if((paramVal=getParameter("windowWidth"))!=null) this.windowWidth=Integer.parseInt(paramVal);
		if((paramVal=getParameter("windowHeight"))!=null) this.windowHeight=Integer.parseInt(paramVal);
		if ((paramVal=getParameter("auto"))!=null) {//auto start when set
			m=new MainWindow(windowTitle,true,this,STR);
			go();
		}
		add(new Button(this.buttonText));
	}
	private void go(){
		m.resize(windowWidth,windowHeight);
		m.show();
		m.start();
	}
	public boolean action(Event event,Object what){
		// Each press of the matching button opens a fresh numbered window; windowCount starts at 1
		// and rises each time.
		if (((event.target) instanceof Button)&&(((String)what).equals(buttonText))){
			m=new MainWindow(String.valueOf(windowCount++)+": "+windowTitle,true,this,STR);
		}
		go();
		return true;
	}
	public static void main(String args[]){ //run as an application
		new startButton().begin();
	}
	private void begin() { //used when run as an application
		m=new MainWindow(windowTitle,false,null,STR);
		go();
	}
}

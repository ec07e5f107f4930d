/*
 * Builds the two-row control panel below the animation and turns its button presses, typed speed
 * and unit choice into calls and field changes on the Animation it was given. Speed is stored on
 * the animation in m/s, and the text field shows it in the chosen unit by multiplying with the
 * scale table.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class  control extends Panel {
	TextField mouseP,TextV,TextF,TextT;
	Label valueM;
	Label mouseLab;
	Choice unit;
	Animation anim;
	Button cg;
	double cst;
	String[] STR;
	double[] scale={3.6,2.236936292054402,1};//m/s to km/h, mile/h, m/s
	String str;
	/**
	 * Truncates toward zero at two decimals without padding: 19.999 gives 19.99, and 20.0 stays
	 * 20.0.
	 */
	String d2String(double dd){
		str=String.valueOf((int)(dd*100)/100.);
		if (Animation.european) {
			return str.replace('.',',');
		} else {
			return str;
		}
	}
	public boolean action(Event event,Object what){
		if ((event.target) instanceof Button){
			String label=(String)what;
			if (label.equals(STR[0])) {
				anim.reset(true);
				mouseLab.setText("Author");
				mouseP.setText("Alex Sample");
				anim.showXY=false;
			} else if (label.equals(STR[1])) {
				anim.brake();
			}else if (label.equals(STR[8])) {
				mouseLab.setText(STR[7]);
				anim.writeText(anim.xs,anim.ys);
				anim.showXY=true;
				anim.running=true;
				anim.start();
			}
		} else if (event.target==TextV) {
			// Commas become points before parsing, so either notation is accepted; unparsable text
			// leaves the old speed in place.
			str=(TextV.getText()).replace(',','.');
			try {
				cst=scale[unit.getSelectedIndex()];
				// Dividing by the unit factor stores m/s: 72 typed in km/h gives 72/3.6 = 20 m/s,
				// matching the default shown in valueM.
				anim.velocity=Double.valueOf(str.trim()).doubleValue()/cst;
				valueM.setText(d2String(anim.velocity)+" m/s");
			} catch(NumberFormatException e){}
		} else if (event.target==unit) {
			// A new unit leaves the stored m/s value as is and only rewrites the text field in
			// that unit.
			cst=scale[unit.getSelectedIndex()];
			TextV.setText(d2String(cst*anim.velocity));
		}
		return true;
	}
	control(Animation anim,String[] STR) {
		setBackground(new  Color(200,223,208));
		this.anim=anim;
		this.STR=STR;
		setLayout(new GridLayout(2,6));
		Container cg;

		cg=new Panel();
		cg.add(new Label(this.STR[3]));
		cg.add(valueM=new Label("20.0 m/s"));
		add(cg);
		this.anim.velocity=20.;
		add(new Label(this.STR[4]));
		add(new Label(this.STR[5]));
		add(new Label(this.STR[6]));
		add(mouseLab=new Label(this.STR[7]));
		add(new Button(this.STR[1]));
		if (Animation.european) {
			add(TextV=new TextField("72,0",3));
		} else {
			add(TextV=new TextField("72.0",3));
		}
		cst=scale[0]; //default km/h
		add(unit=new Choice());
		unit.addItem("km/h");
		unit.addItem("mile/h");

		unit.addItem("m/s");

		if (Animation.european) {
			add(TextF=new TextField("0,8",4));
			add(TextT=new TextField("0,0/3,0",4));
		} else {
			add(TextF=new TextField("0.8",4));
			add(TextT=new TextField("0.0/3.0",4));
		}
		add(mouseP=new TextField("0 , 0",4));
		mouseP.setEditable(false);
		cg=new Panel();
		cg.add(new Button(this.STR[0]));
		cg.add(new Button(this.STR[8]));
		add(cg);
	}
}

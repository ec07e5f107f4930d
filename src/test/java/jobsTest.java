/*
 * Drives the standalone lab window the way a user would. open() launches it through
 * startButton.main, and the static helpers post old-style AWT Events to the real components on the
 * event thread. Each test then checks the Animation's state and the text of its control panel.
 * Because every posted event is handled through invokeAndWait, a check right after a helper sees
 * the handler's result, while the car's motion runs on and is awaited by polling with until.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The jobs of the standalone window, driven through its own event handlers.
class jobsTest {
	MainWindow m;

	@AfterEach
	void close() {
		m.anim.stop();
		m.dispose();
	}
	// opens the window as the standalone program does
	static MainWindow open() throws Exception {
		// european is static and a prior test may have set it, so clear it before the window reads
		// it.
		Animation.european=false; //as in a fresh run
		startButton.main(new String[0]);
		// The frames are read right after main returns, so the newest window is last in the list.
		Frame[] frames=Frame.getFrames();
		Thread.sleep(300); //the first paints
		return (MainWindow)frames[frames.length-1];
	}
	static void on(Runnable r) throws Exception {
		// Waits until r has run on the AWT event thread, so handlers finish before the caller goes
		// on.
		EventQueue.invokeAndWait(r);
	}
	// an action event as AWT posts it for a press, an Enter or a choice
	static void act(Component c,Object what) throws Exception {
		on(() -> c.postEvent(new Event(c,Event.ACTION_EVENT,what)));
	}
	static void mouse(Component c,int id,int x,int y) throws Exception {
		// This is the Event(target, when, id, x, y, key, modifiers) constructor, with zero time,
		// key and modifiers.
		on(() -> c.postEvent(new Event(c,0,id,x,y,0,0)));
	}
	static Button button(Container c,String label) {
		// Searches depth-first through nested containers and gives the first button with that
		// label, or null if there is none.
		for (Component k:c.getComponents()) {
			if (k instanceof Button&&((Button)k).getLabel().equals(label)) return (Button)k;
			Button b=k instanceof Container?button((Container)k,label):null;
			if (b!=null) return b;
		}
		return null;
	}
	static void press(Container c,String label) throws Exception {
		act(button(c,label),label);
	}
	static void enter(control p,String text) throws Exception {
		// The text is set first so that the handler reads the new value when the Enter action
		// arrives.
		on(() -> p.TextV.setText(text));
		act(p.TextV,text);
	}
	static void until(BooleanSupplier done) throws Exception {
		// Polls every 5 ms and fails with "timed out" if the condition is still false after 10
		// seconds.
		long end=System.currentTimeMillis()+10000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis()<end,"timed out");
			Thread.sleep(5);
		}
	}

	@Test
	void mainOpensTheLabWindow() throws Exception {
		m=open();
		assertEquals("Virtual Lab. Java by Alex Sample",m.getTitle());
		assertTrue(m.isShowing());
		assertEquals(700,m.getWidth());
		assertEquals(300,m.getHeight());
		BorderLayout layout=(BorderLayout)m.getLayout();
		assertSame(m.anim,layout.getLayoutComponent(BorderLayout.CENTER));
		assertSame(m.anim.panel,layout.getLayoutComponent(BorderLayout.SOUTH));
		assertSame(m.anim.greenLight,m.anim.Light);
		// Start stays inside its cell beside Reset
		Button start=button(m.anim.panel,"Start");
		assertTrue(start.getY()+start.getHeight()<=start.getParent().getHeight());
	}

	@Test
	void startDrivesThroughGreenYellowRedInEveryRun() throws Exception {
		m=open();
		Animation a=m.anim;
		on(() -> a.panel.TextF.setText("5")); //short stops
		press(a.panel,"Reset");
		for (int run=0;run<2;run++) {
			assertSame(a.greenLight,a.Light);
			press(a.panel,"Start");
			until(() -> a.Light!=a.greenLight);
			assertSame(a.yellowLight,a.Light);
			// While yellow the car still moves at the default 72 km/h, which is 20 m/s.
			assertEquals(20.,a.car.xv[1]);
			until(() -> a.redOn);
			assertSame(a.redLight,a.Light);
			// The red-light pixel randomCount is drawn anew in each run and always lies in [130,
			// 230).
			assertTrue(a.car.x>a.randomCount&&a.randomCount>=130&&a.randomCount<230);
			assertFalse(a.car.trace.isEmpty());
			press(a.panel,"Brake");
			until(() -> !a.running);
			press(a.panel,"Reset");
		}
	}

	@Test
	void brakeAfterRedShowsDelayAndStoppingDistance() throws Exception {
		m=open();
		Animation a=m.anim;
		press(a.panel,"Start");
		until(() -> a.redOn);
		// The pause keeps the reaction delay at 0.3 s or more.
		Thread.sleep(300);
		double[] at=new double[1];
		Button brake=button(a.panel,"Brake");
		on(() -> {
			at[0]=a.car.xv[0];
			brake.postEvent(new Event(brake,Event.ACTION_EVENT,"Brake"));
		});
		until(() -> !a.running);
		// Braking from 20 m/s at the default -7.84 m/s² takes 20/7.84 = 2.55 s and covers
		// 400/15.68 = 25.51 m. The reaction part adds delay × 20 m to the mark.
		assertTrue(a.delayTime>=0.3&&a.delayTime<1);
		assertEquals(a.d2String(a.delayTime)+" + 2.55 sec",a.panel.TextT.getText());
		assertEquals(a.d2String(a.delayTime*20)+"m",a.car.markString);
		assertEquals(25.51,a.car.xv[0]-at[0],0.1);
		// the next run starts with no reaction delay
		press(a.panel,"Reset");
		assertEquals(0.,a.delayTime);
	}

	@Test
	void speedEntrySetsTheSpeedInTheChosenUnit() throws Exception {
		m=open();
		control p=m.anim.panel;
		enter(p,"36");
		// 36 km/h / 3.6 = 10 m/s. Text that does not parse, like "fast", leaves the speed
		// unchanged.
		assertEquals(10.,m.anim.velocity,1e-12);
		assertEquals("10.0 m/s",p.valueM.getText());
		enter(p,"54,0");
		assertEquals(15.,m.anim.velocity,1e-12);
		enter(p,"fast");
		assertEquals(15.,m.anim.velocity,1e-12);
		// Choice index 2 is m/s, where the entered number is taken as it stands.
		on(() -> p.unit.select(2));
		enter(p,"12.5");
		assertEquals(12.5,m.anim.velocity);
	}

	@Test
	void unitChoiceRewritesTheSpeedField() throws Exception {
		m=open();
		control p=m.anim.panel;
		on(() -> p.unit.select(1));
		act(p.unit,"mile/h");
		// 20 m/s is 44.738 mile/h, and d2String truncates this to 44.73.
		assertEquals("44.73",p.TextV.getText());
		on(() -> p.unit.select(2));
		act(p.unit,"m/s");
		assertEquals("20.0",p.TextV.getText());
		assertEquals(20.,m.anim.velocity);
	}

	@Test
	void frictionTakesEffectAtReset() throws Exception {
		m=open();
		Animation a=m.anim;
		assertEquals(-7.84,a.acceleration,1e-12);
		on(() -> a.panel.TextF.setText("0.5"));
		act(a.panel.TextF,"0.5");
		assertEquals(-7.84,a.acceleration,1e-12);
		press(a.panel,"Reset");
		// The friction value of 0.5 gives 0.5 × 9.8 = 4.9 m/s² of braking. Reset is the only step
		// that applies it.
		assertEquals(-4.9,a.acceleration,1e-12);
	}

	@Test
	void resetPutsTheCarBackWithTheCurrentSpeed() throws Exception {
		m=open();
		Animation a=m.anim;
		on(() -> a.panel.TextF.setText("5"));
		press(a.panel,"Reset");
		press(a.panel,"Start");
		until(() -> a.Light==a.yellowLight);
		press(a.panel,"Brake");
		until(() -> !a.running);
		enter(a.panel,"36");
		press(a.panel,"Reset");
		// Reset puts the car back at pixel 2, and the 36 km/h entered earlier gives the new speed
		// of 10 m/s.
		assertEquals(2,a.car.x);
		assertEquals(2.,a.car.xv[0]);
		assertEquals(10.,a.car.xv[1],1e-12);
		assertSame(a.greenLight,a.Light);
		assertFalse(a.redOn);
		assertEquals("Author",a.panel.mouseLab.getText());
		// the readout keeps the author until the next Start
		mouse(a,Event.MOUSE_MOVE,100,100);
		assertEquals("Alex Sample",a.panel.mouseP.getText());
	}

	@Test
	void mouseShowsPositionAndSpeed() throws Exception {
		m=open();
		Animation a=m.anim;
		int h=a.area.height;
		mouse(a,Event.MOUSE_MOVE,100,h-50);
		assertEquals("X=20.00m,V=10.00m/s",a.panel.mouseP.getText());
		mouse(a,Event.MOUSE_DOWN,100,50);
		mouse(a,Event.MOUSE_DRAG,150,h);
		assertEquals("X=10.00m,V=10.00m/s",a.panel.mouseP.getText());
	}
}

/*
 * Runs the reactionTime and startButton applets inside AppletHost, which is built from a
 * command-line style list of class name and name=value parameters. The jobsTest helpers then check
 * that those parameters reach the Animation: its size, a button label, the decimal comma, and the
 * numbered windows that each press opens. A parameter can set the static Animation.european flag,
 * and the flag outlives the applet, so close() clears it and disposes the host after every test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Both applets in the stand-in applet host.
class appletsTest {
	AppletHost host;

	@AfterEach
	void close() {
		Animation.european=false;
		host.dispose();
	}

	@Test
	void reactionTimeRunsInsideTheApplet() throws Exception {
		host=new AppletHost(new String[]{"reactionTime","width=700","height=380","Start=Go","europeqn=yes"});
		reactionTime r=(reactionTime)host.applet;
		Thread.sleep(300); //the first paints
		Animation a=r.anim;
		assertSame(r,a.getParent());
		assertSame(r,a.panel.getParent());
		assertEquals(700,a.getWidth());
		// Only 300 of the applet's 380 pixels go to the animation itself.
		assertEquals(300,a.getHeight());
		// The default 72 km/h shows with a comma because europeqn=yes chose the European format,
		// and 54 km/h then reads 15 m/s.
		assertEquals("72,0",a.panel.TextV.getText());
		jobsTest.enter(a.panel,"54,0");
		assertEquals("15,0 m/s",a.panel.valueM.getText());
		jobsTest.press(a.panel,"Go");
		jobsTest.until(() -> a.car.x>a.x0);
		jobsTest.mouse(a,Event.MOUSE_MOVE,100,a.area.height-50);
		assertEquals("X=20,00m,V=10,00m/s",a.panel.mouseP.getText());
		a.stop();
	}

	@Test
	void eachPressOfStartButtonOpensANumberedWindow() throws Exception {
		host=new AppletHost(new String[]{"startButton","width=120","height=40","new=Open","windowWidth=500","windowHeight=320"});
		startButton s=(startButton)host.applet;
		jobsTest.press(s,"Open");
		// The window is kept here because the second press replaces s.m.
		MainWindow first=s.m;
		assertEquals("1: Virtual Lab. Java by Alex Sample",first.getTitle());
		assertTrue(first.isShowing());
		assertEquals(500,first.getWidth());
		assertEquals(320,first.getHeight());
		jobsTest.press(s,"Open");
		assertEquals("2: Virtual Lab. Java by Alex Sample",s.m.getTitle());
		Animation a=s.m.anim;
		Thread.sleep(300);
		jobsTest.press(a.panel,"Start");
		jobsTest.until(() -> a.car.x>a.x0);
		a.stop();
		// closing an applet's window disposes it; the program goes on
		jobsTest.on(() -> first.postEvent(new Event(first,Event.WINDOW_DESTROY,null)));
		assertFalse(first.isDisplayable());
		s.m.dispose();
	}

	@Test
	void autoOpensAWindowDuringInit() throws Exception {
		// With auto=yes the window already exists when the host's constructor returns, since init
		// opens it.
		host=new AppletHost(new String[]{"startButton","width=120","height=40","auto=yes","european=yes"});
		MainWindow w=((startButton)host.applet).m;
		assertEquals("Virtual Lab. Java by Alex Sample",w.getTitle());
		assertTrue(w.isShowing());
		assertEquals("72,0",w.anim.panel.TextV.getText());
		w.dispose();
	}
}

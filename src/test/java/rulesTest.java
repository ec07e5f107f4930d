/*
 * Checks in isolation the small rules that the window's behaviour rests on: number formatting, the
 * light's switch points, the car's stop and wrap, and the rk4 step. The light and format tests
 * open a real window, while the car and rk4 tests build their objects directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The rules the window's jobs rest on: number text, the light, the car and the rk4 step.
class rulesTest {
	MainWindow m;

	@AfterEach
	void close() {
		Animation.european=false;
		if (m!=null) m.dispose();
	}

	@Test
	void d2StringTruncatesAndPadsWithPointOrComma() throws Exception {
		m=jobsTest.open();
		Animation a=m.anim;
		control p=a.panel;
		// d2String cuts rather than rounds, so 3.14159 gives 3.14 and -1.239 gives -1.23.
		// control's version shows a whole number with one decimal, as in "20.0".
		assertEquals("3.14",a.d2String(3.14159));
		assertEquals("3.00",a.d2String(3));
		assertEquals("2.50",a.car.d2String(2.5));
		assertEquals("-1.23",a.d2String(-1.239));
		assertEquals("20.56",p.d2String(20.567));
		assertEquals("20.0",p.d2String(20));
		Animation.european=true;
		assertEquals("3,00",a.d2String(3));
		assertEquals("2,50",a.car.d2String(2.5));
		assertEquals("20,56",p.d2String(20.567));
	}

	// places the car at pixel x and lets one frame of no time pass
	static void place(Animation a,int x) {
		a.car.x=x;
		// The position in metres is pixels divided by the car's scale.
		a.car.xv[0]=x/a.car.scale;
		a.advance(0);
	}

	@Test
	void lightTurnsYellowPastX0AndRedPastRandomCount() throws Exception {
		m=jobsTest.open();
		Animation a=m.anim;
		place(a,a.x0);
		assertSame(a.greenLight,a.Light);
		place(a,a.x0+1);
		assertSame(a.yellowLight,a.Light);
		place(a,a.randomCount);
		assertSame(a.yellowLight,a.Light);
		assertFalse(a.redOn);
		place(a,a.randomCount+1);
		assertSame(a.redLight,a.Light);
		assertTrue(a.redOn);
	}

	@Test
	void carStopsWhenItsSpeedTurnsNegativeAndWrapsAtTheEdge() {
		movingCar c=new movingCar(0,1,null,40,16);
		c.acceleration(-10);
		// At -10 m/s² the speed of 1 falls to 0.5 after 0.05 s, then would turn negative over 0.1
		// s, so move returns false.
		assertTrue(c.move(0.05));
		assertEquals(0.5,c.xv[1],1e-12);
		assertFalse(c.move(0.1));
		c.x=510;
		c.xv[0]=102;
		// Going past 500 px takes 500 px and 100 m off the position, so 510 and 102 become 10 and
		// 2. At 10 px the car is no longer past the edge.
		assertTrue(c.resetX(500));
		assertEquals(10,c.x);
		assertEquals(2.,c.xv[0],1e-12);
		assertFalse(c.resetX(500));
	}

	@Test
	void rk4TakesOneClassicStep() {
		rk4 ramp=new rk4() {
			public void derivs(double t,double y[],double g[]) {g[0]=t;}
		};
		ramp.init(1);
		// For g = t, one step of size 1 from 0 gives the exact integral of 0.5.
		ramp.next(0,1);
		assertEquals(0.5,ramp.yout[0],1e-12);
		rk4 growth=new rk4() {
			public void derivs(double t,double y[],double g[]) {g[0]=y[0];}
		};
		growth.init(1);
		growth.y[0]=1;
		growth.next(1);
		// For y' = y, one step of size 1 matches e to fourth order, giving 2.7083.
		assertEquals(1+1+1/2.+1/6.+1/24.,growth.yout[0],1e-12);
		// constant deceleration is integrated exactly
		double[] xv=new oneDmotion(0,0).move(0.5,-2,new double[]{1,3});
		assertEquals(2.25,xv[0],1e-12);
		assertEquals(2.,xv[1],1e-12);
	}
}

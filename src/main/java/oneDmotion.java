/**
 * Integrates constant-acceleration motion with state [position, velocity]; move loads the given
 * state and acceleration before one rk4 step.
 */
class oneDmotion extends rk4 {
	double a=0.,dt=0.;
	@Override
	public void derivs(double t,double y[],double g[]) {
		g[0]=y[1];  //dx/dt=v
		g[1]=a;     //dv/dt=a
	}
	public double[] move(double t,double a,double xv[]){
		this.a=a;
		y[0]=xv[0];y[1]=xv[1];
		next(t);
		return yout;
	}
	public double[] xv(){return yout;}
	oneDmotion(double x0,double v0){
		init(2); yout[0]=y[0]=x0;yout[1]=y[1]=v0;
	}
}

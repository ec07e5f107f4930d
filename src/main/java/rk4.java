/**
 * Takes one classical fourth-order Runge-Kutta step of size h for an n-variable system whose
 * derivatives a subclass supplies in derivs. init must run first to size the arrays; core reads
 * the state from y and writes the result to yout, leaving y unchanged.
 */
abstract class rk4 {
	int n;
	double y[],dydx[],yout[];
	public void init(int n){
		this.n=n;
		y=new double[this.n]; dydx=new double[this.n]; yout=new double[this.n];
	}
	public abstract void derivs(double t,double y[],double g[]);
	public void next(double t,double h){
		core(t,h);
	}
	public void next(double h){
		core(0,h);
	}
	private void core(double t,double h){
		int i;
		double th,hh,h6;
		double yt[],dyt[];
		double dym[];
		th=h*.5;
		yt=new double[n];
		dym=new double[n];
		dyt=new double[n];
		h6=h/6.;
		hh=t+th;
		derivs(t,y,dydx);   //first step
		for(i=0;i<n;i++) yt[i]=y[i]+th*dydx[i];
		derivs(hh,yt,dyt);    //second step
		for(i=0;i<n;i++) yt[i]=y[i]+th*dyt[i];
		derivs(hh,yt,dym);		 //third step
		for(i=0;i<n;i++) {
			yt[i]=y[i]+h*dym[i];
			dym[i]+=dyt[i];
		}
		derivs(t+h,yt,dyt);	       //fourth step
		for(i=0;i<n;i++) yout[i]=y[i]+h6*(dydx[i]+dyt[i]+2.*dym[i]);
	}
}

// Stand-in for the browser's applet host, which JDK 17 no longer has: it shows one applet in a
// Frame and serves its parameters, code base and images. Use, from target/classes:
// java AppletHost CLASS width=W height=H name=value ...
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext {
	Applet applet;
	URL base;
	Hashtable<String,String> params=new Hashtable<String,String>();
	boolean active=false;

	AppletHost(String[] args) throws Exception {
		super(args[0]);
		for (int i=1;i<args.length;i++) {
			int eq=args[i].indexOf('=');
			// names compare case-insensitively, as in HTML
			params.put(args[i].substring(0,eq).toLowerCase(),args[i].substring(eq+1));
		}
		Class<?> c=Class.forName(args[0]);
		base=new URL(c.getResource(args[0]+".class"),"."); //the folder of the class, where the images are
		applet=(Applet)c.getDeclaredConstructor().newInstance();
		applet.setStub(this);
		add("Center",applet);
		addNotify();
		applet.resize(Integer.parseInt(params.get("width")),Integer.parseInt(params.get("height")));
		// shown before init: Animation.reset draws through getGraphics()
		show();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				applet.init();
				validate(); //lays out what init added
				active=true;
				applet.start();
			}
		});
	}
	public static void main(String[] args) throws Exception {
		new AppletHost(args);
	}
	public boolean handleEvent(Event event) {
		if (event.id==Event.WINDOW_DESTROY) {
			active=false;
			applet.stop();
			applet.destroy();
			System.exit(0);
		}
		return super.handleEvent(event);
	}
	// AppletStub
	public boolean isActive() {return active;}
	/**
	 * In this stub the document base is the class folder, whereas a browser gives the URL of the
	 * page holding the applet.
	 */
	public URL getDocumentBase() {return base;}
	public URL getCodeBase() {return base;}
	public String getParameter(String name) {return params.get(name.toLowerCase());}
	public AppletContext getAppletContext() {return this;}
	public void appletResize(int width,int height) {
		// sizes the frame so that the applet gets width x height
		Insets in=getInsets();
		resize(width+in.left+in.right,height+in.top+in.bottom);
	}
	// AppletContext
	public Image getImage(URL url) {return Toolkit.getDefaultToolkit().getImage(url);}
	/**
	 * In this stub every clip comes back null, whereas a browser's context loads the sound at that
	 * URL.
	 */
	public AudioClip getAudioClip(URL url) {return null;}
	/**
	 * No applet is found here, not even this one, whereas a browser's context names and lists the
	 * applets on its page.
	 */
	public Applet getApplet(String name) {return null;}
	public Enumeration<Applet> getApplets() {return Collections.emptyEnumeration();}
	public void showDocument(URL url) {}
	public void showDocument(URL url,String target) {}
	public void showStatus(String status) {}
	public void setStream(String key,InputStream stream) {}
	public InputStream getStream(String key) {return null;}
	public Iterator<String> getStreamKeys() {return Collections.emptyIterator();}
}

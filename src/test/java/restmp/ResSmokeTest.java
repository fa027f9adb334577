package restmp;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import com.solvilix.porter.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ResSmokeTest {
    @Test
    public void inflateAll() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).get();
        a.setTheme(R.style.AppTheme);
        LayoutInflater inf = a.getLayoutInflater();
        StringBuilder errs = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            String n = f.getName();
            if (!new File("/work/main/src/main/res/layout/" + n + ".xml").exists()) continue;
            if (n.equals("main_activity")) continue;
            try {
                inf.inflate(f.getInt(null), new FrameLayout(a), false);
            } catch (Throwable t) { errs.append(n).append(": ").append(t).append(t.getCause() != null ? " / " + t.getCause() : "").append('\n'); }
        }
        for (File bf : new File("/work/main/src/main/java/app/binding").listFiles()) {
            String cn = "app.binding." + bf.getName().replace(".java", "");
            Class<?> c = Class.forName(cn);
            try {
                Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                if (cn.endsWith("MainActivityBinding")) continue;
                m.invoke(null, inf, new FrameLayout(a), false);
            } catch (NoSuchMethodException e) {
                View v = inf.inflate(R.layout.title_bar, null);
                c.getMethod("bind", View.class).invoke(null, v);
            } catch (Throwable t) { Throwable x = t.getCause() != null ? t.getCause() : t; errs.append(cn).append(": ").append(x).append('\n'); }
        }
        NavigatorProvider p = new NavigatorProvider();
        p.addNavigator(new NavGraphNavigator(p));
        p.addNavigator(new FragmentNavigator(a, a.getSupportFragmentManager(), 1));
        NavGraph g = new NavInflater(a, p).inflate(R.xml.nav_graph);
        System.out.println("graph start " + a.getResources().getResourceEntryName(g.getStartDestination()));
        int acts = 0;
        for (androidx.navigation.NavDestination d : g) {
            for (Field f : R.id.class.getFields()) if (f.getName().startsWith("action_") && d.getAction(f.getInt(null)) != null) acts++;
        }
        System.out.println("actions resolvable " + acts);
        if (errs.length() > 0) throw new AssertionError(errs.toString());
    }
}

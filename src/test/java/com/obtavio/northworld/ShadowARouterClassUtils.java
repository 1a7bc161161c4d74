/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric. It returns the fully
 * qualified names of classes that sit directly inside a package, found by searching the test class
 * loader's resources for the package's directory. Directories on disk are listed and jar files are
 * scanned, and both feed one set, so a class found in two places appears once.
 */
package com.obtavio.northworld;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter.init scans the app's dex files for the generated route tables (com.alibaba.android.arouter.routes.*).
 * A JVM has no dex files, so under Robolectric this lists those classes from the class path instead;
 * everything else in ARouter.init (root, group, provider and interceptor registration) runs unchanged.
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        // For example, the package com.alibaba.android.arouter.routes becomes the resource path
        // com/alibaba/android/arouter/routes, and getResources returns every class-path root that
        // holds that directory.
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // list() gives only the names directly in the directory, so subdirectories, which
                // lack .class, are skipped. It returns null when the path cannot be listed.
                String[] files = new File(url.toURI()).list();
                if (files == null) continue;
                for (String f : files) {
                    // Six characters are cut for the ".class" suffix: Foo.class (9 characters)
                    // gives Foo.
                    if (f.endsWith(".class")) classNames.add(packageName + "." + f.substring(0, f.length() - 6));
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // With caches off the connection hands out its own JarFile, so closing it in
                // try-with-resources does not close one shared with other class loading.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // The last condition keeps direct children only. com/x/routes/A.class has
                        // no slash after the package path and passes. com/x/routes/sub/B.class has
                        // one and is dropped.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}

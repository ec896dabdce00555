package com.melvario.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLClassLoader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import dalvik.system.DexFile;

/**
 * The host's part of ARouter under Robolectric: there is no dex to list, so the classes of ARouter's
 * generated route tables (package com.alibaba.android.arouter.routes) are listed from the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class,
                ReflectionHelpers.ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (File root : classPath()) {
            if (root.isDirectory()) {
                String[] files = new File(root, ROUTES).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + file);
                }
            } else if (root.isFile()) {
                try (JarFile jar = new JarFile(root)) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().startsWith(ROUTES + "/")) {
                            add(names, entry.getName());
                        }
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    /** The class path's folders and jars, with those a manifest-only jar (surefire's) lists. */
    private static Set<File> classPath() throws IOException {
        Set<File> roots = new LinkedHashSet<>();
        for (ClassLoader loader = ShadowDexFile.class.getClassLoader(); loader != null; loader = loader.getParent()) {
            if (loader instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) loader).getURLs()) {
                    if ("file".equals(url.getProtocol())) {
                        roots.add(new File(URI.create(url.toString())));
                    }
                }
            }
        }
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(path);
            roots.add(file);
            if (file.isFile()) {
                try (JarFile jar = new JarFile(file)) {
                    Manifest manifest = jar.getManifest();
                    String listed = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                    for (String entry : listed == null ? new String[0] : listed.trim().split("\\s+")) {
                        roots.add(new File(URI.create(new URL(file.toURI().toURL(), entry).toString())));
                    }
                }
            }
        }
        return roots;
    }

    @Implementation
    protected void close() {
    }

    private static void add(Set<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}

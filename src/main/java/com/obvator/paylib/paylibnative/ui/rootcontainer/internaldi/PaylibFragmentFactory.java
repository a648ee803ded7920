/*
 * Creates fragments by class name. instantiate loads the named class, looks it up in the providers
 * map and returns that provider's product when one is registered. Otherwise instantiateFragment
 * loads the class again and calls its public no-argument constructor by reflection. Each
 * reflective failure becomes an ErrorReporter whose message names the class.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.inject.Provider;

import unnamed.ErrorReporter;
import unnamed.FragmentFactory;
import unnamed.MathUtils;

/**
 * Fragment factory that takes fragments from registered providers and falls back
 * to reflective instantiation for classes without a provider.
 */
public final class PaylibFragmentFactory extends FragmentFactory {

    /**
     * The raw map is read with the loaded Class object as key, so an entry registered under a
     * superclass or any other key is not found.
     */
    public final Map providers;

    public PaylibFragmentFactory(Map providers) {
        super();
        this.providers = providers;
    }

    public final Fragment instantiateFragment(
            ClassLoader classLoader,
            String className
    ) {
        Fragment fragment;
        try {
            // Uses getConstructor(), so only a public constructor with no parameters works; a
            // class with only parameterised or non-public constructors ends in the
            // NoSuchMethodException branch.
            fragment = (Fragment) FragmentFactory.loadFragmentClass(
                    classLoader,
                    className
            ).getConstructor().newInstance();
        } catch (InstantiationException e) {
            throw new ErrorReporter(
                    MathUtils.concat(
                            "Unable to instantiate fragment ",
                            className,
                            ": make sure class name exists, is public, and has an empty constructor that is public"
                    ),
                    e
            );
        } catch (IllegalAccessException e) {
            throw new ErrorReporter(
                    MathUtils.concat(
                            "Unable to instantiate fragment ",
                            className,
                            ": make sure class name exists, is public, and has an empty constructor that is public"
                    ),
                    e
            );
        } catch (NoSuchMethodException e) {
            throw new ErrorReporter(
                    MathUtils.concat(
                            "Unable to instantiate fragment ",
                            className,
                            ": could not find Fragment constructor"
                    ),
                    e
            );
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the fragment's own constructor arrive here wrapped, and are
            // passed on as the cause.
            throw new ErrorReporter(
                    MathUtils.concat(
                            "Unable to instantiate fragment ",
                            className,
                            ": calling Fragment constructor caused an exception"
                    ),
                    e
            );
        }
        return fragment;
    }

    @Override
    public Fragment instantiate(
            ClassLoader classLoader,
            String className
    ) {
        Class fragmentClass = FragmentFactory.loadFragmentClass(
                classLoader,
                className
        );
        // The value is cast to Provider without a check, so a map entry of another type throws
        // ClassCastException here.
        Provider provider = (Provider) providers.get(fragmentClass);
        if (provider == null) {
            return instantiateFragment(
                    classLoader,
                    className
            );
        }
        Object fragment = provider.get();
        // A provider that returns something other than a Fragment fails with ClassCastException at
        // this cast.
        return (Fragment) fragment;
    }

}

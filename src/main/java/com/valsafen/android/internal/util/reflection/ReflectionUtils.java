/*
 * Helpers that load classes by name, call methods and set fields reflectively, turning the
 * reflective checked exceptions into ReflectionException. findClass caches loaded classes in a
 * shared synchronized map. The invoke helpers all find the method with getDeclaredMethod on one
 * exact class, make it accessible and then call it. invokeWithArgs and invokeWithPairs only build
 * the parameter-type and argument arrays and pass them to invokeWithTypes, while invokeStatic does
 * the same lookup on a Class with a null receiver.
 */
package com.valsafen.android.internal.util.reflection;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 ** Reflection helpers with a cache of loaded classes. <br>
**/

public class ReflectionUtils {

  /**
   * Loaded class cache.
   */
  public static Map<String, Class> classMap = Collections.synchronizedMap(new HashMap<>());


  /**
   * Finds and caches classes by name.
   *
   * @param className fully qualified Java class name.
   * @return loaded Class object.
   * @throws ReflectionException wrapping ClassNotFoundException
   */
  public static Class findClass(String className) throws ReflectionException {
    try {
      // Because of the null check, a null entry in the map falls through to a fresh Class.forName
      // call instead of being returned. Nothing in this class removes entries, so a class stays
      // cached once loaded.
      if (classMap.containsKey(className)) {
        Class cls = classMap.get(className);
        if (cls != null) {
          return cls;
        }
      }
      // On a cache miss, Class.forName loads and initializes the class. A name that cannot be
      // found is reported as ReflectionException with the ClassNotFoundException as its cause.
      Class cls = Class.forName(className);
      classMap.put(className, cls);
      return cls;
    } catch (ClassNotFoundException e) {
      throw new ReflectionException("Cannot find class " + className, e);
    }
  }


  /**
   * Invokes a static method on a class. Method is determined by the runtime types of the given arguments.
   *
   * @param cls            Class object with a known static method.
   * @param methodName     the predefined, discoverable method name.
   * @param args           Argument array.
   * @return Object return result, null on void methods.
   * @throws ReflectionException wraps NoSuchMethodException, InvocationTargetException or IllegalAccessException.
   */
  public static Object invokeStatic(Class cls, String methodName, Object... args) throws ReflectionException {
    Class[] parameterTypes;
    // With null args the parameter types are also null, which getDeclaredMethod treats as an empty
    // list. invoke treats null args as no arguments, so a no-argument method is called.
    if (args == null) {
      parameterTypes = null;
    } else {
      parameterTypes = new Class[args.length];
      for (int i = 0; i < args.length; i++) {
        // Types come from the runtime classes of the arguments, so boxed values match only wrapper
        // parameters: passing 3 looks for an Integer parameter and will not find a method declared
        // with int.
        parameterTypes[i] = args[i].getClass();
      }
    }

    try {
      // getDeclaredMethod searches only the methods declared on cls itself, private ones included,
      // and not inherited ones. setAccessible then lets a private method be called.
      Method m = cls.getDeclaredMethod(methodName, parameterTypes);
      m.setAccessible(true);
      return m.invoke(null, args);
    } catch (NoSuchMethodException e) {
      throw new ReflectionException("There is no such " + methodName + " method in " + cls.getCanonicalName());
    } catch (InvocationTargetException e) {
      throw new ReflectionException(
              "Exception happend in " + methodName + " method in " + cls.getCanonicalName() + ". " + e.getMessage(),
              e);
    } catch (IllegalAccessException e) {
      throw new ReflectionException(
              "Cannot get access to " + methodName + " method in " + cls.getCanonicalName() + ". " + e.getMessage(), e);
    }
  }

  /**
   * Invokes a method with Pairs of type, parameter values.
   *
   * @param object     instance variable.
   * @param methodName the predefined, discoverable method name.
   * @param typesArgs  Pairs, value can be null to indicate that the parameter is of that type but value is not set.
   * @return Object return result, null on void methods.
   * @throws ReflectionException wraps NoSuchMethodException, InvocationTargetException or IllegalAccessException.
   */
  public static Object invokeWithPairs(Object object, String methodName, Pair<Class, Object>... typesArgs) throws ReflectionException {

    // A null typesArgs leaves both arrays null, which the lookup and invoke treat as a call with
    // no arguments.
    Class[] parameterTypes = null;
    Object[] args = null;
    if (typesArgs != null) {
      parameterTypes = new Class[typesArgs.length];
      args = new Object[typesArgs.length];
      for (int i = 0; i < typesArgs.length; i++) {
        Pair<Class, Object> typeArg = typesArgs[i];
        // The declared type comes from the pair rather than from the value, so primitive types and
        // null values can be passed: a pair of int.class and 5 finds a method taking int, and
        // invoke unboxes the 5.
        parameterTypes[i] = typeArg.first;
        args[i] = typeArg.second;
      }
    }

    return invokeWithTypes(object, methodName, parameterTypes, args);
  }

  /**
   * Invokes given method on the object, with non-primitive arguments. Method is determined by types of given objects by runtime type.
   *
   * @param object     instance variable.
   * @param methodName the predefined, discoverable method name.
   * @param args       Argument array.
   * @return Object return result, null on void methods.
   * @throws ReflectionException wraps NoSuchMethodException, InvocationTargetException or IllegalAccessException.
   */
  public static Object invokeWithArgs(Object object, String methodName, Object... args) throws ReflectionException {
    // Here args and each of its elements must be non-null, because the length and every element's
    // class are read directly. For example, a String and an Integer make the lookup look for
    // (String, Integer).
    Class[] parameterTypes = new Class[args.length];
    for (int i = 0; i < args.length; i++) {
      parameterTypes[i] = args[i].getClass();
    }
    return invokeWithTypes(object, methodName, parameterTypes, args);
  }


  /**
   * Invokes a method on an object instance.
   *
   * @param object         instance variable.
   * @param methodName     the predefined, discoverable method name.
   * @param parameterTypes Instance method parameters types. Use primitive types when needed(int.class/boolean.class).
   * @param args           Argument array.
   * @return Object return result, null on void methods.
   * @throws ReflectionException wraps NoSuchMethodException, InvocationTargetException or IllegalAccessException.
   */
  public static Object invokeWithTypes(Object object, String methodName, Class[] parameterTypes, Object[] args) throws ReflectionException {
    try {
      // The lookup uses the runtime class of object, so a method declared only on a superclass is
      // not found and ends in the no-such-method message.
      Method m = object.getClass().getDeclaredMethod(methodName, parameterTypes);
      m.setAccessible(true);
      // A void method yields null. An exception thrown by the method itself arrives as
      // InvocationTargetException and is rethrown with that wrapper as the cause.
      return m.invoke(object, args);
    } catch (NoSuchMethodException e) {
      throw new ReflectionException("There is no such " + methodName + " method in " + object.getClass().getCanonicalName());
    } catch (InvocationTargetException e) {
      throw new ReflectionException(
              "Exception happend in " + methodName + " method in " + object.getClass().getCanonicalName() + ". " + e.getMessage(),
              e);
    } catch (IllegalAccessException e) {
      throw new ReflectionException(
              "Cannot get access to " + methodName + " method in " + object.getClass().getCanonicalName() + ". " + e.getMessage(),
              e);
    }
  }

  /**
   * Sets the value of field with rvalue.
   * @param object Instance object.
   * @param fieldName Name of the field to modify.
   * @param rvalue Value to store in the field.
   * @throws ReflectionException if something goes wrong.
   */
  public static void setField(Object object, String fieldName, Object rvalue) throws ReflectionException {
    try {
      // getField finds only public fields but includes inherited ones, unlike the declared-only
      // method lookup used by the invoke helpers.
      Field field = object.getClass().getField(fieldName);
      field.setAccessible(true);
      try {
        field.set(object,rvalue);
      } catch (IllegalAccessException e) {
        throw new ReflectionException("Cannot set field value " + field + ", on object " + object.getClass().getCanonicalName(), e);
      }
    } catch (NoSuchFieldException e) {
      throw new ReflectionException("Cannot find field  " + fieldName + ", on object " + object.getClass().getCanonicalName(), e);
    }

  }

}

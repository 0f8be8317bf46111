/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package cn.solmelio.dmggpt;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.solmelio.dmggpt.permission.JPUSH_MESSAGE";
  }
}

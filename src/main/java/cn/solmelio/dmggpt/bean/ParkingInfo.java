package cn.solmelio.dmggpt.bean;

/**
 * A car park of the parking list (read by Gson).
 */
public class ParkingInfo {
}

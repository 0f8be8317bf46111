package cn.solmelio.dmggpt.ui.rentbike.service;

/**
 * The rent-bike location helper App keeps a field for. Nothing in the code creates or calls it.
 */
public class MyLocationService {
}

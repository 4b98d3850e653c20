package com.zennorio.mobile.entity;

import java.io.Serializable;

/**
 * The chargepoints object of a game; no member is read yet.
 */
public class ChargePointsEntity implements Serializable {
}

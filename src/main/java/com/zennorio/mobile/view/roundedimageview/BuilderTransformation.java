package com.zennorio.mobile.view.roundedimageview;

import android.view.animation.Transformation;

/**
 * A Transformation that keeps a reference to a RoundedTransformationBuilder.
 */
class BuilderTransformation extends Transformation {

	/**
	 * The builder this Transformation belongs to.
	 */
	final RoundedTransformationBuilder builder;

	/**
	 * Creates a new BuilderTransformation.
	 * @param builder The builder this transformation belongs to.
	 */
	BuilderTransformation(RoundedTransformationBuilder builder) {
		// Final, so the transformation stays tied to the one builder that created it.
		this.builder = builder;
	}

}

// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package metabolic.model.components;

import java.io.Serializable;

/**
 * A reaction of a model with its flux limits.
 */
public class Reaction implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A drain's column has coefficients of one sign only.
	 */
	public enum Type {
		INTERNAL, DRAIN
	}

	private String id;
	private boolean reversible;
	private Type type;
	private ReactionConstraint constraint;

	/**
	 * Creates an internal reaction.
	 */
	public Reaction(String id, boolean reversible, double lower, double upper) {
		this(id, reversible, Type.INTERNAL, lower, upper);
	}

	/**
	 * Creates a reaction of the given type.
	 */
	public Reaction(String id, boolean reversible, Type type, double lower, double upper) {
		this.id = id;
		this.reversible = reversible;
		this.type = type;
		this.constraint = new ReactionConstraint(lower, upper);
	}

	/**
	 * @return the reaction id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return whether the flux may be negative
	 */
	public boolean isReversible() {
		return reversible;
	}

	/**
	 * @return drain or internal
	 */
	public Type getType() {
		return type;
	}

	/**
	 * @return the flux limits
	 */
	public ReactionConstraint getReactionConstraint() {
		return constraint;
	}
}

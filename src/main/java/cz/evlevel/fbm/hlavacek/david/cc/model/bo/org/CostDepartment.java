package cz.evlevel.fbm.hlavacek.david.cc.model.bo.org;

/**
 * A cost department of the company. Hiding one clears visible; the record stays.
 * Departments are equal by id, and unsaved ones only to themselves.
 */
public class CostDepartment {
	private Long id;
	private String name;
	private String description;
	/**
	 * New departments start visible; hiding clears this flag and the record stays.
	 */
	private boolean visible = true;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	@Override
	public boolean equals(Object other) {
		// A null id or another type falls back to identity.
		if (id == null || !(other instanceof CostDepartment)) {
			return this == other;
		}
		return id.equals(((CostDepartment) other).getId());
	}
	/**
	 * The hash switches from identity to id when the id is set, so a hash set filled before saving
	 * no longer finds the object.
	 */
	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
}

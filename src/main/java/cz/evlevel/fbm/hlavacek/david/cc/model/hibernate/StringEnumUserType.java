package cz.evlevel.fbm.hlavacek.david.cc.model.hibernate;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * Hibernate user type that stores an enum constant in a VARCHAR column by its name.
 * 
 * @param <E> the enum stored
 */
public class StringEnumUserType<E extends Enum<E>> implements UserType {

	private final Class<E> enumClass;

	private final E[] values;

	/**
	 * @param enumClass the enum stored
	 * @param values every constant of the enum, looked up by name when a row is read
	 */
	public StringEnumUserType(Class<E> enumClass, E[] values) {
		this.enumClass = enumClass;
		// The array is kept as given; a name not in it makes nullSafeGet throw on that row.
		this.values = values;
	}

	public int[] sqlTypes() {
		return new int[] { Types.VARCHAR };
	}

	public Class<E> returnedClass() {
		return enumClass;
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		// Only the first column is read, matching the single VARCHAR in sqlTypes.
		String name = resultSet.getString(names[0]);
		if (name == null) {
			return null;
		}
		// Exact, case-sensitive match on name().
		for (E value : values) {
			if (value.name().equals(name)) {
				return value;
			}
		}
		// An unknown name throws rather than reading as null, so a bad row stops the load.
		throw new HibernateException("Unknown " + enumClass.getName() + ": " + name);
	}

	public void nullSafeSet(PreparedStatement statement, Object value, int index) throws HibernateException, SQLException {
		if (value == null) {
			statement.setNull(index, Types.VARCHAR);
		} else {
			statement.setString(index, ((Enum<?>) value).name());
		}
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		// Identity suffices because each enum constant exists once.
		return x == y;
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	// Enum constants are immutable, so the value itself serves as its copy and cached form.
	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	public boolean isMutable() {
		return false;
	}

	/**
	 * Enum constants are Serializable, so the constant itself goes into the cache.
	 */
	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	/**
	 * Immutable, so the merged value is the original.
	 */
	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}
}

package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.MapHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Basisklasse fuer zusammengesetzte Wertobjekte, die ein {@link AbstractVO} enthalten.
 */
public abstract class AbstractCVO<PrimaryKeyType, ValueObjectType extends AbstractVO<PrimaryKeyType>> implements Cloneable, Serializable {
	/**
	 * Equality and hashing depend on the wrapped vo, so vo must be set before the instance goes
	 * into a hash collection.
	 */
	private static final long serialVersionUID = 1L;


	// -------------------------------------------------------------------------
	// ACCESSORS
	// -------------------------------------------------------------------------

	public ValueObjectType getVO() {
		return vo;
	}

	public void setVO(ValueObjectType vo) {
		this.vo = vo;
	}


	// -------------------------------------------------------------------------
	// HELPER METHODS
	// -------------------------------------------------------------------------

	/**
	 * @return Map with PK as key and AbstractCVO as value. Returns an empty Map,
	 *         if {@code abstractCVOs} is null. Wrong results, if several AbstractCVOs
	 *         with same PK are in the Collection. Not an injective relation!
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> HashMap<PKType, VType> abstractCVOs2Map(Collection<VType> abstractCVOs) {
		// A null element throws NullPointerException; a CVO without vo is stored under a null key.
		HashMap<PKType, VType> map = null;

		if (abstractCVOs != null) {
			map = MapHelper.createHashMap(abstractCVOs.size());

			for (VType abstractCVO : abstractCVOs) {
				map.put(abstractCVO.getId(), abstractCVO);
			}
		}
		else {
			map = MapHelper.createHashMap(0);
		}

		return map;
	}


	/**
	 * Extracts Primary Key from AbstractCVO-objects.
	 *
	 * @param abstractCVOs is a list of different kind of AbstractCVO objects.
	 * @return List of Primary keys.
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> List<PKType> getPKs(Collection<VType> abstractCVOs) {
		// Unlike abstractCVOs2Map, null input throws; null PKs from CVOs without vo are kept in
		// the list.
		if (abstractCVOs == null) {
			throw new IllegalArgumentException("Parameter 'abstractCVOs' is null.");
		}

		List<PKType> pkList = new ArrayList<PKType>(abstractCVOs.size());

		for (VType abstractCVO : abstractCVOs) {
			pkList.add(abstractCVO.getId());
		}

		return pkList;
	}


	/**
	 * Extracts the value objects from AbstractCVO-objects.
	 *
	 * @param abstractCVOs is a list of different kind of AbstractCVO objects.
	 * @return List of value objects.
	 */
	public static <PKType, VOType extends AbstractVO<PKType>, CVOType extends AbstractCVO<PKType, VOType>> List<VOType> getVOs(Collection<CVOType> abstractCVOs) {
		if (abstractCVOs == null) {
			throw new IllegalArgumentException("Parameter 'abstractCVOs' is null.");
		}

		// Entries are added even when getVO() is null, so the list keeps one slot per CVO.
		List<VOType> voList = new ArrayList<VOType>(abstractCVOs.size());

		for (CVOType abstractCVO : abstractCVOs) {
			voList.add(abstractCVO.getVO());
		}

		return voList;
	}


	@Override
	public int hashCode() {
		// Throws NullPointerException while vo is null.
		return vo.hashCode();
	}


	/**
	 * Returns true if both AbstractCVOs are of the same class, have equal VOs
	 * (ignoring readTime) and equal PKs.
	 */
	@Override
	public boolean equals(Object other) {
		// Exact class match: a subclass instance is never equal to a base class instance.
		if (other == null || !getClass().equals(other.getClass())) {
			return false;
		}

		AbstractVO<?> vo1 = this.getVO();
		AbstractVO<?> vo2 = ((AbstractCVO) other).getVO();

		// readTime is ignored so a re-read copy of unchanged data still compares equal.
		String fieldToIgnore[] = { "readTime" };

		if (EqualsHelper.isEqual(vo1, vo2, fieldToIgnore)
				&& EqualsHelper.isEqual(vo1.getPrimaryKey(), vo2.getPrimaryKey())) {

			return true;
		}

		return false;
	}


	public static <PKType, VType extends AbstractCVO<PKType, ?>> boolean containsPK(PKType primaryKey,
			Collection<VType> abstractCVOs) {

		// Null key or collection gives false; an element whose vo is null throws
		// NullPointerException.
		if (primaryKey != null && abstractCVOs != null) {
			for (VType abstractCVO : abstractCVOs) {
				if (primaryKey.equals(abstractCVO.getVO().getPrimaryKey())) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * @return The value of the primary key, provided by the {@link AbstractVO}.
	 */
	@Deprecated
	public PrimaryKeyType getPK() {
		return getId();
	}

	/**
	 * @return The value of the primary key, provided by the {@link AbstractVO}.
	 */
	public PrimaryKeyType getId() {
		PrimaryKeyType pk = null;

		if (vo != null) {
            pk = vo.getPrimaryKey();
		}
		return pk;
	}

	/**
	 * @return The value of the primary key
	 */
	public PrimaryKeyType getID() {
		return getId();
	}

	/**
	 * @return {@link AbstractVO#getNewTime()} of the {@link AbstractCVO#vo}.
	 */
	public Date getNewTime() {
		// Unlike getId(), this throws NullPointerException when vo is null.
		return getVO().getNewTime();
	}

	private Map<Object,Object> cacheMap = null;

	private Map<Object,Object> getCacheMap() {
		if (cacheMap == null) {
			cacheMap = new HashMap<Object, Object>();
		}
		return cacheMap;
	}

	/**
	 * Reads a value from the local cache of this AbstractCVO.
	 * The cache-map is created on first access.
	 */
	protected Object readCache(Object key) {
		Object value = getCacheMap().get(key);
		return value;
	}


	protected void writeCache(Object key, Object value) {
		getCacheMap().put(key, value);
	}

	public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }


	/**
	 * The result has one slot per entry in orderedPKs; PKs not found give null, and CVOs whose PK
	 * is not listed are dropped. Example: CVOs 1, 2, 3 with orderedPKs [3, 9, 1] give [cvo3, null,
	 * cvo1].
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> List<VType> sortByOrderedPKs(
			List<VType> abstractCVOs,
			List<PKType> orderedPKs) {

		List<VType> orderedCVOs = new ArrayList<>(abstractCVOs.size());

		Map<PKType, VType> map = abstractCVOs2Map(abstractCVOs);
		for (PKType pk : orderedPKs) {
			VType abstractCVO = map.get(pk);
			orderedCVOs.add(abstractCVO);
		}

		return orderedCVOs;
	}


	@SuppressWarnings("unchecked")
	@Override
	public AbstractCVO clone() {
		try {
			// super.clone() is shallow, so the clone shares cacheMap and data with the original;
			// only vo is cloned.
			AbstractCVO<PrimaryKeyType, ValueObjectType> clone = (AbstractCVO<PrimaryKeyType, ValueObjectType>) super.clone();
			clone.vo = (ValueObjectType) (vo != null ? vo.clone() : null);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Not expected, since this class implements Cloneable; the checked exception is
			// wrapped to keep clone() free of throws.
			throw new RuntimeException(e);
		}
	}


	/**
	 * True when both collections hold the same PKs with equal edit times; other fields are not
	 * compared.
	 */
	public static boolean checkSameCVOsSameEditTimes(Collection<? extends AbstractCVO> cvoCol1, Collection<? extends AbstractCVO> cvoCol2) {
		// Abbruch bei identischen Collections (auch beide null)
		if (cvoCol1 == cvoCol2) {
			return true;
		}
		// A null collection and an empty one are treated alike.
		if (CollectionsHelper.empty(cvoCol1) && CollectionsHelper.empty(cvoCol2)) {
			return true;
		}
		// Wenn eine Seite empty und die andere nicht und Abbruchbedingungen nicht erfüllt, dann unterschiedlich
		if ((!CollectionsHelper.empty(cvoCol1) && CollectionsHelper.empty(cvoCol2)) || (CollectionsHelper.empty(cvoCol1) && !CollectionsHelper.empty(cvoCol2))) {
			return false;
		}

		// Abbruch bei unterschiedlicher Größe
		if (cvoCol1.size() != cvoCol2.size()) {
			return false;
		}

		// Pruefe Elemente
		Map<Object, ? extends AbstractCVO> cvo1PKMap= AbstractCVO.abstractCVOs2Map(cvoCol1);
		Map<Object, ? extends AbstractCVO> cvo2PKMap= AbstractCVO.abstractCVOs2Map(cvoCol2);

		// Duplicate PKs shrink a map. Example: PKs [1, 1] versus [1, 2] have equal sizes 2 and 2,
		// but the maps hold 1 and 2 keys, so the result is false.
		if (cvo1PKMap.size() != cvo2PKMap.size()) {
			return false;
		}

		for (AbstractCVO cvo2 : cvoCol2) {
			// A null result means cvo2's PK is missing from the first collection.
			AbstractCVO cvo1 = cvo1PKMap.get(cvo2.getId());
			if (cvo1 == null) {
				return false;
			}

			Date editTime1 = cvo1.getVO().getEditTime();
			Date editTime2 = cvo2.getVO().getEditTime();

			if (!EqualsHelper.isEqual(editTime1, editTime2)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Same as AbstractVO.put(key, value)
	 * See documentation of {@link AbstractVO#put(Object, Object) put}
	 */
	public void put(Object key, Object value) {
		getVO().put(key, value);
	}


	/**
	 * Same as AbstractVO.get(key)
	 * See documentation of {@link AbstractVO#get(Object) get}
	 */
	public Object get(Object key) {
		return getVO().get(key);
	}

	/**
	 * Returns the variables of this AbstractCVO as provided by {@link VariablesProvider}.
	 */
	public String variables() {
		return VariablesProvider.getVariables(this);
	}


	// -------------------------------------------------------------------------
	// ATTRIBUTES
	// -------------------------------------------------------------------------

	/**
	 * The valueobject of the AbstractCVO-Object.
	 */
	private ValueObjectType vo;

	/**
	 * Beliebige weitere Daten.
	 */
	private Object data;

}

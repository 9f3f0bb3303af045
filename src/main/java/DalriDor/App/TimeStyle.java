package DalriDor.App;

/**
 * How the time is read: as people say it, or as the clock shows it.
 */
public enum TimeStyle
{
	COMMON,
	FORMAL
}

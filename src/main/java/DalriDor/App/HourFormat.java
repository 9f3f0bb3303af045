package DalriDor.App;

/**
 * The hour format of a readout: the device's setting, or an explicit 12- or 24-hour clock.
 */
public enum HourFormat
{
	system,
	HourFormat12,
	HourFormat24
}

#!/bin/bash
# Puts the AARs' classes on the class path and makes R and target/resources.ap_ with Debian's aapt.
# Run by Maven (exec-maven-plugin, generate-sources) after copy-dependencies put the AARs in target/aar.
set -e
cd "$(dirname "$0")/.."
out="$1"
rm -rf target/aar-unpacked "$out"
mkdir -p target/aar-unpacked target/classes "$out"
res=()
packages=()
for aar in target/aar/*.aar; do
	dir="target/aar-unpacked/$(basename "$aar" .aar)"
	unzip -q -o "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then
			unzip -q -o "$jar" -d target/classes
		fi
	done
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$out" \
	${extra:+--extra-packages "$extra"} -F target/resources.ap_
